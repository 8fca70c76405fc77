// Stand-in for the vendor SDK's ITuyaHomeDeviceShare: device share relations between users.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaHomeDeviceShare {
    void addShareWithMemberId(long memberId, List<String> devIds, IResultCallback callback);

    void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds, ITuyaResultCallback<SharedUserInfoBean> callback);

    void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> callback);

    void getUserShareInfo(long relationId, ITuyaResultCallback<ShareSentUserDetailBean> callback);

    void getReceivedShareInfo(long relationId, ITuyaResultCallback<ShareReceivedUserDetailBean> callback);

    void renameShareNickname(long relationId, String name, IResultCallback callback);

    void renameReceivedShareNickname(long relationId, String name, IResultCallback callback);

    void disableDevShare(String devId, long memberId, IResultCallback callback);

    void removeReceivedDevShare(String devId, IResultCallback callback);

    void queryShareReceivedUserList(ITuyaResultCallback<List<SharedUserInfoBean>> callback);

    void removeReceivedUserShare(long memberId, IResultCallback callback);
}

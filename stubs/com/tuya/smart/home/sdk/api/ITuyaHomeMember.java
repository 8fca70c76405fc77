// Stand-in for the vendor SDK's ITuyaHomeMember: a home's members and the rooms they may control.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.Map;

public interface ITuyaHomeMember {
    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void updateMember(MemberWrapperBean bean, IResultCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    // Joins (accept) or declines the logged-in user's pending invitation to the home.
    void processInvitation(long homeId, boolean accept, IResultCallback callback);

    void addMemberAccount(long homeId, String account, String countryCode, int role, IResultCallback callback);

    void getMemberDeviceList(long homeId, ITuyaDataCallback<Map<String, Object>> callback);

    void getAuthRoomList(long homeId, long memberId, ITuyaDataCallback<List<RoomAuthBean>> callback);

    void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, IResultCallback callback);

    void saveAuthSceneList(long homeId, long memberId, List<String> sceneIds, IResultCallback callback);

    void getAuthSceneList(long homeId, long memberId, ITuyaDataCallback<List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean>> callback);
}

package com.tuya.smart.sharedevice.view;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;

/**
 * 别人分享给我的列表
 */
public interface ISharedReceivedView {
    /** 分享者列表 */
    void updateSharedUsers(ArrayList<SharedUserInfoBean> users);

    /** 加载结束 */
    void loadFinish();

    /** 加载失败 */
    void loadFailure();
}

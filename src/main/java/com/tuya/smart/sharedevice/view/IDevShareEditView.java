package com.tuya.smart.sharedevice.view;

import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

/**
 * 设备/群组分享给了哪些人
 */
public interface IDevShareEditView {
    /** 分享的用户列表 */
    void updateSharedUsers(List<SharedUserInfoBean> users);
}

package com.tuya.smart.panel.newota.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * 查询到的固件信息
 */
public interface IUpdateInfoParse {
    void onError(String errorCode, String errorMsg);

    void onReceivedInfo(List<UpgradeInfoBean> upgradeInfoBeanList);
}

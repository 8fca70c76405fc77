package com.tuya.smart.panel.newota.view;

/**
 * 固件升级：升级状态回调给控制方
 */
public interface IOTAView {

    interface IOTAControlModel {
        /** status: 0 开始, 1 进度, 2 失败, 3 成功, 10 出错, 11 超时 */
        void onStatusChanged(int status, int otaType, String devId, Object value);
    }
}

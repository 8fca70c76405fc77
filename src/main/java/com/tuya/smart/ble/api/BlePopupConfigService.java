package com.tuya.smart.ble.api;

import unnamed.MicroService;

/**
 * 附近蓝牙设备的配网弹窗服务
 */
public abstract class BlePopupConfigService extends MicroService {

    /** 开始扫描，isOpenScanThumb：是否只在首页弹窗 */
    public abstract void startPopupConfigScan(boolean isOpenScanThumb);

    public abstract void stopPopupConfigScan();

    /** 首页是否对用户可见 */
    public abstract void setUserVisibleHint(boolean visible);

    /** 首页是否在前台 */
    public abstract void onActivityStatus(boolean isResumed);
}

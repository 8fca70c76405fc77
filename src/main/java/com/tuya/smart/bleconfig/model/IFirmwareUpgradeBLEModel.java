package com.tuya.smart.bleconfig.model;

import com.tuya.smart.bleconfig.bean.BLEUpgradeBean;

/**
 * 蓝牙固件升级的数据：查升级信息（1001 成功 / 1002 失败），下载固件（1004 "版本#文件" / 1003 失败）
 */
public interface IFirmwareUpgradeBLEModel {

    /** 查询升级信息 */
    void queryUpgradeInfo(String devId, String productKey);

    /** 下载固件并校验 */
    void downloadFirmware(BLEUpgradeBean bean);
}

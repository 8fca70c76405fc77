package com.tuya.smart.bleconfig.activity;

import com.tuya.smart.panel.newota.view.IOtaUpdateView;

import unnamed.BleFirmwareUpgradePresenter;
import unnamed.OtaBasePresenter;
import unnamed.OtaUpdateActivity;

/**
 * 蓝牙设备的固件升级页（参数 devId）：查询固件，有新版本时点按钮下载并通过蓝牙升级，显示进度；样子同设备升级页
 */
public class BLEOTAActivity extends OtaUpdateActivity {

    private BleFirmwareUpgradePresenter presenter;

    @Override
    protected OtaBasePresenter createPresenter(String devId, IOtaUpdateView view) {
        presenter = new BleFirmwareUpgradePresenter(this, devId, view);
        presenter.requestUpgradeInfo();
        return presenter;
    }

    @Override
    protected void onUpgradeClick() {
        presenter.startUpgrade();
    }
}

package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.IStorageCardView;

import unnamed.BaseListActivity;
import unnamed.StorageCardPresenter2;
import unnamed.ToastUtil2;

/**
 * 存储卡设置（新版）：容量、录像开关、录像模式、录像定时、格式化
 */
public class CameraStorageCardActivity extends BaseListActivity implements IStorageCardView {

    private StorageCardPresenter2 presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraStorageCardActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StorageCardPresenter2(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_sdcard_settings);
    }

    @Override
    public void onItemClick(String key) {
        presenter.setRecordMode(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.setRecordSchedule(key, checked);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.setRecordSwitch(key, checked);
    }

    // 点击格式化：确认后先查询存储卡状态
    @Override
    public void showFormatConfirm() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.ipc_sdcard_format_confirm)
                .setPositiveButton(R.string.ipc_sdcard_format, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.formatSdCard();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // 存储卡异常：格式化后可恢复
    @Override
    public void onSdCardError() {
        presenter.startFormat();
    }

    // 空间不足：格式化
    @Override
    public void onSdCardFull() {
        presenter.startFormat();
    }

    @Override
    public void onFormatting() {
        ToastUtil2.showToast(this, R.string.ipc_sdcard_formatting);
    }

    @Override
    public void onNoSdCard() {
        ToastUtil2.showToast(this, R.string.ipc_sdcard_no_card);
    }

    @Override
    public void onSdCardReadyToFormat() {
        presenter.startFormat();
    }

    @Override
    public void onCapacityRefreshed() {
        hideLoading();
    }

    @Override
    public void onStatusQueryFailed() {
        ToastUtil2.showToast(this, R.string.fail);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

package com.tuya.smart.ipc.old.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.view.ICameraSettingView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CameraBaseListActivity;
import unnamed.CameraSettingPresenter;
import unnamed.ToastUtil2;

/**
 * 摄像头设置页（旧版）：各设置条目，点击打开对应页面
 */
public class CameraSettingActivity extends CameraBaseListActivity implements ICameraSettingView {

    private CameraSettingPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSettingActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraSettingPresenter(this, this, devId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_panel_settings);
    }

    @Override
    public void onItemClick(String key) {
        presenter.setChimeMode(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.setChimeMode(key);
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
        presenter.setChimeMode(key);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.setChimeMode(key);
    }

    @Override
    public void showSettingItems(List<IDisplayableItem> items) {
        updateItems(items);
    }

    @Override
    public void openPage(Intent intent) {
        navigateTo(intent);
    }

    @Override
    public void openPageForResult(Intent intent, int requestCode) {
        ActivityNavigator.startActivityForResult(this, intent, requestCode, 0, false);
    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        super.finish();
    }

    // PIR 灵敏度：关、低、中、高
    @Override
    public void showPirSensitivityPicker() {
        String[] levels = {getString(R.string.ipc_settings_status_off), getString(R.string.ipc_settings_status_low),
                getString(R.string.ipc_settings_status_mid), getString(R.string.ipc_settings_status_high)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_pir_switch)
                .setSingleChoiceItems(levels, presenter.getVolumeLevel(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setVolumeLevel(which);
                        presenter.formatStorage();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 移动追踪开关
    @Override
    public void showMotionTrackingPicker() {
        String[] states = {getString(R.string.ipc_settings_status_on), getString(R.string.ipc_settings_status_off)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_motion_tracking_settings)
                .setItems(states, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setSwitchState(which == 0);
                    }
                })
                .show();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showToast(this, resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumePlayback();
    }

    @Override
    protected void onPause() {
        presenter.pausePlayback();
        super.onPause();
    }

    @Override
    public void finish() {
        presenter.finishWithResult(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

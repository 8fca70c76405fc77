package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

import unnamed.BaseListActivity;
import unnamed.BellChimePresenter;

/**
 * 门铃铃声设置（新版）：铃声设备、铃声、响铃时长、音量、移除
 */
public class CameraSettingBellChimeActivity extends BaseListActivity implements ICameraSettingBellChimeView {

    // 电子铃响铃时长可选的秒数
    private static final int[] TIMES = {1, 3, 5, 10};

    private BellChimePresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraSettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BellChimePresenter(this, deviceId, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeModel();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_chime_settings);
    }

    @Override
    public void onItemClick(String key) {
        presenter.selectBellSound(key);
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
        presenter.selectBellSound(key);
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
        presenter.selectBellSound(key);
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        presenter.updateBellChime(key, progress);
    }

    // 选电子铃响铃时长
    @Override
    public void showChimeDurationPicker() {
        String[] names = new String[TIMES.length];
        int checked = -1;
        for (int i = 0; i < TIMES.length; i++) {
            names[i] = TIMES[i] + "s";
            if (TIMES[i] == presenter.getChimeIndex()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_digital_chime_time)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setChimeIndex(TIMES[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onChimeDurationApplied() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

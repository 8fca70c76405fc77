package com.tuya.smart.ipc.old.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.view.ICameraElectricView;

import java.util.List;

import unnamed.CameraBaseListActivity;
import unnamed.CameraElectricPresenter;
import unnamed.CameraNotifyModel;
import unnamed.ToastUtil2;

/**
 * 电量管理：电量、供电方式、低电量提醒
 */
public class CameraElectricActivity extends CameraBaseListActivity implements ICameraElectricView {

    // 低电量提醒可选的百分比
    private static final int[] LEVELS = {10, 20, 30, 40, 50};

    private CameraElectricPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraElectricActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CameraElectricPresenter(this, this, devId);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void onItemClick(String key) {
        if (!CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP.name().equals(key)) {
            return;
        }
        String[] names = new String[LEVELS.length];
        int checked = -1;
        for (int i = 0; i < LEVELS.length; i++) {
            names[i] = LEVELS[i] + "%";
            if (LEVELS[i] == presenter.getElectricValue()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_electric_lowpower_level)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setElectricValue(LEVELS[which]);
                        presenter.refresh();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
    }

    @Override
    public void onItemChecked(String key, boolean checked) {
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
    }

    @Override
    public void showElectricItems(List<IDisplayableItem> items) {
        updateItems(items);
    }

    @Override
    public void onLowPowerAlarmSet() {
        ToastUtil2.showToast(this, R.string.success);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

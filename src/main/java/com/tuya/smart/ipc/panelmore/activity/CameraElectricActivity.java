package com.tuya.smart.ipc.panelmore.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.view.ICameraElectricView;

import java.util.List;

import unnamed.BaseListActivity;
import unnamed.CameraNotifyModel;
import unnamed.ElectricPresenter;
import unnamed.ToastUtil2;

/**
 * 电量管理（新版）：电量、供电方式、低电量提醒
 */
public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {

    // 低电量提醒可选的百分比
    private static final int[] LEVELS = {10, 20, 30, 40, 50};

    private ElectricPresenter presenter;

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraElectricActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ElectricPresenter(this, this, deviceId);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void updateElectricInfo(List<IDisplayableItem> items) {
        updateSettingList(items);
    }

    @Override
    public void onElectricRefreshed() {
        ToastUtil2.showToast(this, R.string.success);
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
            if (LEVELS[i] == presenter.getPowerMode()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_electric_lowpower_level)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setPowerMode(LEVELS[which]);
                        presenter.refreshElectric();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onItemCheck(String key, boolean checked) {
    }

    @Override
    public void onSwitchChanged(String key, boolean checked) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

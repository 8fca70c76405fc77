package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraBaseListActivity;
import unnamed.CheckableEnabledItem;
import unnamed.PanelItemFactory;
import unnamed.PositionedItem;
import unnamed.SpaceItem2;

/**
 * 摄像头设备信息：名称、设备 ID、在线状态
 */
public class CameraInfoActivity extends CameraBaseListActivity {

    public static Intent createIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraInfoActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            return;
        }
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem2());
        items.add(PanelItemFactory.createItem("name", getString(R.string.ipc_device_name), device.getName(),
                PositionedItem.Position.START, CheckableEnabledItem.State.NONE, false));
        items.add(PanelItemFactory.createItem("devId", getString(R.string.ipc_device_id), device.getDevId(),
                PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, false));
        items.add(PanelItemFactory.createItem("online", getString(R.string.ipc_device_online),
                getString(device.getIsOnline() ? R.string.ipc_settings_status_on : R.string.ipc_settings_status_off),
                PositionedItem.Position.END, CheckableEnabledItem.State.NONE, false));
        updateItems(items);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ipc_device_info);
    }

    @Override
    public void onItemClick(String key) {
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
}

package com.tuya.smart.family.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.RoomSettingModel;
import unnamed.ToastUtil2;

/**
 * 房间设置：勾选属于这个房间的设备和群组，保存后移入/移出
 */
public class RoomSettingActivity extends FamilyBaseActivity implements Handler.Callback {
    private RoomSettingModel model;
    private TRoomBean room;
    private ArrayList<DeviceInRoomBean> allDevices;
    private List<DeviceInRoomBean> checked = new ArrayList<>();
    private LinearLayout inView;
    private LinearLayout outView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        room = (TRoomBean) getIntent().getSerializableExtra("room");
        allDevices = (ArrayList<DeviceInRoomBean>) getIntent().getSerializableExtra("allDevices");
        setTitle(room.getName());
        addText(content, getString(R.string.family_room_devices));
        inView = addSection();
        addText(content, getString(R.string.family_room_other_devices));
        outView = addSection();
        addButton(content, getString(R.string.family_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 房间实例按房间 id 建
                model.moveDevicesAndGroups(room.getRoomId(), checked, allDevices);
            }
        });
        model = new RoomSettingModel(this, new SafeHandler(this));
        model.computeRoomDiff(room, getIntent().getLongExtra("homeId", 0), new ArrayList<>(allDevices == null
                ? new ArrayList<DeviceInRoomBean>() : allDevices));
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Map<String, ArrayList<DeviceInRoomBean>> result = (Map<String, ArrayList<DeviceInRoomBean>>) ((Result) msg.obj).obj;
                checked = new ArrayList<>(result.get("inRoom"));
                showDevices(inView, result.get("inRoom"));
                showDevices(outView, result.get("outRoom"));
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
            case 3:
            case 5:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
                break;
        }
        return true;
    }

    private void showDevices(LinearLayout parent, List<DeviceInRoomBean> devices) {
        parent.removeAllViews();
        for (final DeviceInRoomBean device : devices) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(device.getName());
            checkBox.setChecked(checked.contains(device));
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        checked.add(device);
                    } else {
                        checked.remove(device);
                    }
                }
            });
            parent.addView(checkBox);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}

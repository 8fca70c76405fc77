package com.tuya.smart.panel.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.FamilyHomeIds;
import unnamed.ToastUtil2;

/**
 * 设备/群组位置：选一个房间，把设备（intent_action_deviceid）或群组（intent_action_groupid）放进去
 */
public class ConfigPositionActivity extends BaseActivity {

    private List<RoomBean> rooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_config_position);
        setTitle(getString(R.string.ty_activator_dev_position));
        final long groupId = getIntent().getLongExtra("intent_action_groupid", -1);
        final String devId = getIntent().getStringExtra("intent_action_deviceid");
        long roomId = getIntent().getLongExtra("intent_action_roomid", -1);
        List<RoomBean> list = TuyaHomeSdk.getDataInstance().getHomeRoomList(FamilyHomeIds.getCurrentHomeId());
        if (list != null) {
            rooms.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (RoomBean room : rooms) {
            names.add(room.getName());
        }
        ListView listView = (ListView) findViewById(R.id.lv_config_position);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getRoomId() == roomId) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ITuyaRoom room = TuyaHomeSdk.newRoomInstance(rooms.get(position).getRoomId());
                IResultCallback callback = new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil2.showLongToast(ConfigPositionActivity.this, error);
                    }

                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }
                };
                if (groupId != -1) {
                    room.addGroup(groupId, callback);
                } else {
                    room.addDevice(devId, callback);
                }
            }
        });
    }
}

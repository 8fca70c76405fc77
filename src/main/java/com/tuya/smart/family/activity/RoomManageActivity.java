package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomManageModel;
import unnamed.ToastUtil2;

/**
 * 房间管理（路由 room_manage）：房间列表，新增、改名、上移排序、删除，点开房间调整其中的设备
 */
public class RoomManageActivity extends FamilyBaseActivity implements Handler.Callback {
    private RoomManageModel model;
    private FamilyBean familyBean;
    private LinearLayout roomsView;
    private List<TRoomBean> rooms = new ArrayList<>();
    private ArrayList<DeviceInRoomBean> allDevices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_room_manage);
        model = new RoomManageModel(this, new SafeHandler(this));
        familyBean = (FamilyBean) getIntent().getSerializableExtra("familybean");
        if (familyBean == null) {
            familyBean = model.getCurrentFamily();
        }
        roomsView = addSection();
        addButton(content, getString(R.string.add_room), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RoomManageActivity.this, UpdateNameActivity.class);
                intent.putExtra("type", "add_room");
                intent.putExtra("update_name", getString(R.string.room_name));
                intent.putExtra("homeId", familyBean.getHomeId());
                startActivityForResult(intent, 1);
            }
        });
        model.refreshRooms(familyBean.getHomeId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.refreshRooms(familyBean.getHomeId());
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                rooms = (List<TRoomBean>) ((Result) msg.obj).obj;
                showRooms();
                break;
            case 7:
                allDevices = new ArrayList<>((List<DeviceInRoomBean>) ((Result) msg.obj).obj);
                break;
            case 2:
            case 4:
                model.refreshRooms(familyBean.getHomeId());
                break;
            case 3:
            case 5:
            case 6:
                ToastUtil2.showShortToast(this, ((Result) msg.obj).error);
                break;
        }
        return true;
    }

    private void showRooms() {
        roomsView.removeAllViews();
        for (int i = 0; i < rooms.size(); i++) {
            final TRoomBean room = rooms.get(i);
            final int index = i;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            roomsView.addView(row);
            addText(row, room.getName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RoomManageActivity.this, RoomSettingActivity.class);
                    intent.putExtra("room", room);
                    intent.putExtra("homeId", familyBean.getHomeId());
                    intent.putExtra("allDevices", allDevices);
                    startActivityForResult(intent, 2);
                }
            });
            addButton(row, getString(R.string.family_rename), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RoomManageActivity.this, UpdateNameActivity.class);
                    intent.putExtra("type", "update_room");
                    intent.putExtra("update_name", getString(R.string.room_name));
                    intent.putExtra("update_value", room.getName());
                    intent.putExtra("roomId", room.getRoomId());
                    startActivityForResult(intent, 1);
                }
            });
            addButton(row, getString(R.string.family_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        return;
                    }
                    List<TRoomBean> sorted = new ArrayList<>(rooms);
                    sorted.add(index - 1, sorted.remove(index));
                    model.sortRooms(familyBean.getHomeId(), sorted);
                }
            });
            addButton(row, getString(R.string.family_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.removeRoom(familyBean.getHomeId(), room);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}

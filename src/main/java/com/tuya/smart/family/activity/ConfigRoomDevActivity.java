package com.tuya.smart.family.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.family.R;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.view.IConfigRoomDevView;

import java.util.List;

import unnamed.ConfigRoomDevPresenter;

/**
 * 给一台设备（devId）或一个群组（groupId）选房间；结果 intent_action_roomname 带回房间名
 */
public class ConfigRoomDevActivity extends FamilyBaseActivity implements IConfigRoomDevView {
    private ConfigRoomDevPresenter presenter;
    private LinearLayout roomsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_rooms);
        roomsView = addSection();
        presenter = new ConfigRoomDevPresenter(this, this);
        presenter.queryRoomList2();
    }

    @Override
    public void updateRoomList(List<RoomBean> rooms) {
        roomsView.removeAllViews();
        final String devId = getIntent().getStringExtra("devId");
        final long groupId = getIntent().getLongExtra("groupId", 0);
        for (final RoomBean room : rooms) {
            addButton(roomsView, room.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (devId != null) {
                        presenter.addDevice2(room.getRoomId(), devId, room.getName());
                    } else {
                        presenter.addGroup2(room.getRoomId(), groupId, room.getName());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

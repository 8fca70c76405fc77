package com.tuya.smart.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.family.R;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.view.IAddFamilyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFamilyPresenter;
import unnamed.SchemeNavigator;
import unnamed.ToastUtil2;

/**
 * 创建家庭：名称、位置（地图选点）、勾选房间
 */
public class AddFamilyActivity extends FamilyBaseActivity implements IAddFamilyView {
    private AddFamilyPresenter presenter;
    private EditText nameView;
    private TextView locationView;
    private LinearLayout roomsView;
    private List<RoomCheckBean> rooms = new ArrayList<>();
    private String geoName = "";
    private double lat;
    private double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.family_add_family);
        nameView = addEdit(content, getString(R.string.family_name), "");
        locationView = addText(content, getString(R.string.family_location));
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(AddFamilyActivity.this, "map_location_setting", new Bundle(), 10001));
            }
        });
        addText(content, getString(R.string.family_rooms));
        roomsView = addSection();
        addButton(content, getString(R.string.add_room), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAddRoomPage();
            }
        });
        addButton(content, getString(R.string.family_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        presenter = new AddFamilyPresenter(this, this, getIntent().getBooleanExtra("launchForComplete", false));
    }

    private void save() {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil2.showShortToast(this, getString(R.string.family_name));
            return;
        }
        List<String> selected = new ArrayList<>();
        for (RoomCheckBean room : rooms) {
            if (room.sel) {
                selected.add(room.name);
            }
        }
        presenter.createFamily(name, lng, lat, geoName, selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void notifyDataChange(List<RoomCheckBean> roomList) {
        rooms = roomList == null ? new ArrayList<RoomCheckBean>() : roomList;
        roomsView.removeAllViews();
        for (final RoomCheckBean room : rooms) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(room.name);
            checkBox.setChecked(room.sel);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    room.sel = checkBox.isChecked();
                }
            });
            roomsView.addView(checkBox);
        }
    }

    @Override
    public List<RoomCheckBean> getData() {
        return rooms;
    }

    @Override
    public void getDefaultRoomFail(String error, String errorCode) {
        notifyDataChange(rooms);
    }

    @Override
    public void createSuc(FamilyBean family) {
        Intent intent = new Intent();
        intent.putExtra("familyBean", family);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void createFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void updateSuc(FamilyBean family) {
        createSuc(family);
    }

    @Override
    public void updateFail(String error, String errorCode) {
        ToastUtil2.showShortToast(this, error);
    }

    @Override
    public void setLocation(String homeGeoName, double latitude, double longitude) {
        geoName = homeGeoName;
        lat = latitude;
        lng = longitude;
        locationView.setText(homeGeoName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

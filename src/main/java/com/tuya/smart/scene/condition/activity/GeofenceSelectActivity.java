package com.tuya.smart.scene.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.scene.R;

import unnamed.BaseActivity;
import unnamed.GeofencePresenter;

/**
 * 地理围栏条件：选到达或离开，再到地图选围栏
 */
public class GeofenceSelectActivity extends BaseActivity {

    private GeofencePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_geofence_select);
        presenter = new GeofencePresenter(this);
        findViewById(R.id.tv_geofence_arrive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openMapPicker("enter");
            }
        });
        findViewById(R.id.tv_geofence_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openMapPicker("exit");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleMapResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

package com.tuya.smart.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.map.R;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;

import unnamed.MapActivity;

/**
 * 地理围栏选点（map_geofence）：带入 lat、lng、radius，交回选中的中心、半径与地址（结果码 56789）
 */
public class GeoFenceActivity extends MapActivity {

    public static final int RESULT_GEOFENCE = 56789;

    private TextView addressView;
    private TextView radiusView;
    private int radius;

    public GeoFenceActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        setTitle(getString(R.string.map_location_title));
        setDisplayHomeAsUpEnabled();
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        getLayoutInflater().inflate(R.layout.map_location_panel, contentLayout, true);
        addressView = findViewById(R.id.tv_map_address);
        radiusView = findViewById(R.id.tv_map_radius);
        radiusView.setVisibility(View.VISIBLE);
        LocationInfo info = new LocationInfo();
        info.setLat(getIntent().getDoubleExtra("lat", 0));
        info.setLng(getIntent().getDoubleExtra("lng", 0));
        info.setGeoFenceRadius(getIntent().getIntExtra("radius", 100));
        info.setAddress(getIntent().getStringExtra("address"));
        presenter.setLocationInfo(info);
        TuyaLatLonAddress point = new TuyaLatLonAddress();
        point.setLatitude(info.getLat());
        point.setLongitude(info.getLng());
        presenter.setLatLonAddress(point);
        radius = (int) info.getGeoFenceRadius();
        presenter.initBusiness(getIntent().getStringExtra("geoFenceId"));
    }

    private void save() {
        LocationInfo info = presenter.getLocationInfo();
        Intent data = new Intent();
        data.putExtra("lat", info.getLat());
        data.putExtra("lng", info.getLng());
        // 高德地图不算半径，沿用带入的半径
        data.putExtra("radius", info.getGeoFenceRadius() > 0 ? (int) info.getGeoFenceRadius() : radius);
        data.putExtra("address", TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());
        setResult(RESULT_GEOFENCE, data);
        finish();
    }

    @Override
    public void showAddress(String address) {
        addressView.setText(address);
    }

    @Override
    public void showRadiusText(String s) {
        radiusView.setText(s);
    }
}

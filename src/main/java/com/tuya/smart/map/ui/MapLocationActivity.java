package com.tuya.smart.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.map.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;

import unnamed.MapActivity;
import unnamed.MapModel;
import unnamed.ToastUtil2;

/**
 * 地图选点：家庭位置（family_location_setting，is_family_location 时直接存到家庭）
 * 或把选中的点交回上一页（map_location_setting，结果码 10001）
 */
public class MapLocationActivity extends MapActivity {

    public static final int RESULT_LOCATION = 10001;

    private TextView addressView;
    private MapModel mapModel;

    public MapLocationActivity() {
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
        addressView.setText(R.string.map_locating);
        if (getIntent().getBooleanExtra("is_family_location", false)) {
            // 从家庭现有的位置开始
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(getIntent().getLongExtra("homeId", 0)).getHomeBean();
            if (homeBean != null && homeBean.getLat() != 0 && homeBean.getLon() != 0) {
                TuyaLatLonAddress point = new TuyaLatLonAddress();
                point.setLatitude(homeBean.getLat());
                point.setLongitude(homeBean.getLon());
                presenter.setLatLonAddress(point);
            }
        }
    }

    private void save() {
        LocationInfo info = presenter.getLocationInfo();
        String address = TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress();
        if (getIntent().getBooleanExtra("is_family_location", false)) {
            FamilyBean familyBean = new FamilyBean();
            familyBean.setHomeId(getIntent().getLongExtra("homeId", 0));
            familyBean.setFamilyName(getIntent().getStringExtra("familyName"));
            if (mapModel == null) {
                mapModel = new MapModel(this, new SafeHandler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 1) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (msg.what == 2) {
                            ToastUtil2.showShortToast(MapLocationActivity.this, ((Result) msg.obj).error);
                        }
                        return true;
                    }
                }));
            }
            mapModel.updateLocation(familyBean, address, info.getLat(), info.getLng());
        } else {
            Intent data = new Intent();
            data.putExtra("lat", info.getLat());
            data.putExtra("lng", info.getLng());
            data.putExtra("address", address);
            data.putExtra("country", info.getCountry());
            data.putExtra("province", info.getProvince());
            data.putExtra("city", info.getCity());
            setResult(RESULT_LOCATION, data);
            finish();
        }
    }

    @Override
    public void clearLocation() {
        addressView.setText(R.string.map_locating);
    }

    @Override
    public void showAddress(String address) {
        addressView.setText(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapModel != null) {
            mapModel.onDestroy();
        }
    }
}

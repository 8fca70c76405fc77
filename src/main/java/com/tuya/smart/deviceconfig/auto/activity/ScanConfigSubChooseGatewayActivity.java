package com.tuya.smart.deviceconfig.auto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.BaseActivity;
import unnamed.FamilyHomeIds;

/**
 * 搜索子设备时选网关：列出家里能添加子设备的网关（能力值 4097），选中的交回搜索页
 */
public class ScanConfigSubChooseGatewayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selectedId = getIntent().getStringExtra("gateway_sub_selected_id");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final DeviceBean device : TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyHomeIds.getCurrentHomeId())) {
            if (device.getProductBean() == null || device.getProductBean().getCapability() != 4097) {
                continue;
            }
            TextView item = new TextView(this);
            item.setPadding(40, 30, 40, 30);
            item.setText(TextUtils.equals(selectedId, device.getDevId()) ? device.getName() + " ✓" : device.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("selectedGatewayId", device.getDevId());
                    data.putExtra("selectedGatewayName", device.getName());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            list.addView(item);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}

package com.tuya.smart.deviceconfig.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.view.IDeviceGatewayView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConfigType;
import unnamed.GatewayDevicePresenter;

/**
 * 子设备配网的网关选择页：列出家里的网关，选中后进入子设备配网
 */
public class DeviceGatewayChooseActivity extends BaseActivity implements IDeviceGatewayView {

    private GatewayDevicePresenter presenter;
    private LinearLayout gatewayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_gateway_choose);
        initToolbar();
        setTitle(getString(R.string.config_choose_gateway));
        setDisplayHomeAsUpEnabled();
        gatewayList = (LinearLayout) findViewById(R.id.ll_gateways);
        presenter = new GatewayDevicePresenter(this, this);
        int type = getIntent().getIntExtra("extra_device_config_type", ConfigType.ZIGSUB.getType());
        if (type == ConfigType.SUB433.getType()) {
            presenter.loadSecondarySubDevices();
        } else {
            presenter.loadGatewaySubDevices();
        }
    }

    @Override
    public void showGateways(List<DeviceBean> devices) {
        gatewayList.removeAllViews();
        for (final DeviceBean device : devices) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.config_item_gateway_choose, gatewayList, false);
            item.setText(device.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openSubDeviceConfig(DeviceGatewayChooseActivity.this, device.getDevId());
                }
            });
            gatewayList.addView(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

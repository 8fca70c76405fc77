package com.tuya.smart.camera.wifiswitch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean;
import com.tuya.smart.camera.wifiswitch.view.IDeviceMessageView;
import com.tuya.smart.camera.wifiswitch.view.IWifiSwitchView;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceMqttManager;
import unnamed.WifiSwitchPresenter;
import unnamed.WifiValuePresenter;

/**
 * 切换 Wi-Fi（路由 camera_wifi_switch，从摄像头设置进入，参数 extra_camera_uuid）：
 * 摄像头当前的 Wi-Fi 与信号、它搜到的 Wi-Fi；选一个输入密码后连接
 */
public class WifiSwitchActivity extends BaseActivity implements IWifiSwitchView, IDeviceMessageView {

    private String devId;
    private WifiSwitchPresenter switchPresenter;
    private WifiValuePresenter valuePresenter;
    private TextView currentText;
    private LinearLayout wifiList;
    private EditText ssidEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_wifi_switch);
        setTitle(R.string.ipc_settings_device_wf_title);
        devId = getIntent().getStringExtra("extra_camera_uuid");
        currentText = (TextView) findViewById(R.id.wifi_switch_current);
        wifiList = (LinearLayout) findViewById(R.id.wifi_switch_list);
        ssidEdit = (EditText) findViewById(R.id.wifi_switch_ssid);
        final EditText passwordEdit = (EditText) findViewById(R.id.wifi_switch_password);
        // 先要摄像头搜到的 Wi-Fi，再要它当前的信号
        switchPresenter = new WifiSwitchPresenter(this, this, devId);
        valuePresenter = new WifiValuePresenter(this, devId, this);
        valuePresenter.startLinking();
        findViewById(R.id.wifi_switch_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = ssidEdit.getText().toString().trim();
                if (TextUtils.isEmpty(ssid)) {
                    return;
                }
                Intent intent = new Intent(WifiSwitchActivity.this, WifiLinkingActivity.class);
                intent.putExtra("extra_camera_uuid", devId);
                intent.putExtra("ssid", ssid);
                intent.putExtra("passwd", passwordEdit.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        valuePresenter.stopLinking();
        DeviceMqttManager.INSTANCE.unregisterAllListeners();
        switchPresenter.onDestroy();
        valuePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showWifiList(List<WifiValueBean> networks) {
        wifiList.removeAllViews();
        for (final WifiValueBean network : networks) {
            TextView item = new TextView(this);
            item.setText(network.getSsid() + "  " + network.getSignal() + "%");
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ssidEdit.setText(network.getSsid());
                }
            });
            wifiList.addView(item);
        }
    }

    @Override
    public void showCurrentWifi(WifiValueBean value) {
        currentText.setText(getString(R.string.camera_wifi_current, value.getSsid(), value.getSignal()));
    }

    @Override
    public void onNoWifiReply() {
        currentText.setText(R.string.camera_wifi_no_reply);
    }
}

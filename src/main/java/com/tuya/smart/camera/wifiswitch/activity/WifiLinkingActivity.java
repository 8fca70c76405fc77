package com.tuya.smart.camera.wifiswitch.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.camera.wifiswitch.view.IWifiLinkingView;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.BaseActivity;
import unnamed.DeviceMqttManager;
import unnamed.WifiLinkingPresenter;

/**
 * 摄像头连接新 Wi-Fi（参数 extra_camera_uuid、ssid、passwd）：发送加密后的 Wi-Fi 信息，等摄像头回复（2 分钟超时）
 */
public class WifiLinkingActivity extends BaseActivity implements IWifiLinkingView {

    private WifiLinkingPresenter presenter;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_wifi_linking);
        setTitle(R.string.ipc_settings_device_wf_title);
        statusText = (TextView) findViewById(R.id.wifi_linking_status);
        String ssid = getIntent().getStringExtra("ssid");
        statusText.setText(getString(R.string.camera_wifi_linking, ssid));
        presenter = new WifiLinkingPresenter(this, this, getIntent().getStringExtra("extra_camera_uuid"));
        presenter.startLinking(ssid, getIntent().getStringExtra("passwd"));
    }

    @Override
    protected void onDestroy() {
        presenter.stopLinking();
        DeviceMqttManager.INSTANCE.unregisterAllListeners();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onWifiLinked() {
        statusText.setText(R.string.camera_wifi_link_success);
    }

    @Override
    public void onWifiLinkFailed() {
        statusText.setText(R.string.camera_wifi_link_failed);
    }

    @Override
    public void onWifiLinkTimeout() {
        statusText.setText(R.string.camera_wifi_link_timeout);
    }
}

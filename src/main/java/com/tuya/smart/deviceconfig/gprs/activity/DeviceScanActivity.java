package com.tuya.smart.deviceconfig.gprs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.gprs.view.IDeviceScanView;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.BaseActivity;
import unnamed.DeviceScanPresenter;
import unnamed.GprsBindSuccessFragment;
import unnamed.LoadingDialog2;
import unnamed.ScanDeviceEvent;

/**
 * GPRS 设备扫码页：扫到设备码（此处为输入框代替相机取景）后按码绑定，成功后显示绑定成功页
 */
public class DeviceScanActivity extends BaseActivity implements IDeviceScanView {

    /** NB 设备：扫到的设备号按 NB 绑定到当前家庭 */
    public static final String EXTRA_NB_CONFIG = "extra_nb_config";

    private DeviceScanPresenter presenter;
    private EditText codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_device_scan);
        codeView = (EditText) findViewById(R.id.et_device_code);
        presenter = new DeviceScanPresenter(this, this);
        findViewById(R.id.btn_device_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    TuyaSdk.getEventBus().post(new ScanDeviceEvent(code));
                }
            }
        });
    }

    @Override
    public void onScanResult(String result) {
        LoadingDialog2.show(this, R.string.loading);
        if (getIntent().getBooleanExtra(EXTRA_NB_CONFIG, false)) {
            presenter.bindWithFamily(result);
        } else {
            presenter.bindWithCode(result, result);
        }
    }

    @Override
    public void onScanFinished() {
        codeView.setText("");
    }

    @Override
    public void showBindSuccess(String devId) {
        Bundle args = new Bundle();
        args.putString("gprs_id", devId);
        GprsBindSuccessFragment fragment = new GprsBindSuccessFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_device_scan, fragment).commit();
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

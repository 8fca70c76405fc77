package com.tuya.smart.deviceconfig.camera.activity;

import android.os.Bundle;

import com.tuya.smart.deviceconfig.R;

import unnamed.BaseActivity;

/**
 * 摄像头扫码配网帮助：听不到提示音时怎么办
 */
public class CameraConfigHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_camera_config_help);
        setTitle(R.string.config_camera_help_title);
    }
}

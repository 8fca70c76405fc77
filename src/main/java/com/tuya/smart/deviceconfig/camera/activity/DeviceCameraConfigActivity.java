package com.tuya.smart.deviceconfig.camera.activity;

import unnamed.BaseActivity;

/**
 * 摄像头二维码配网页（由二维码/网关/蓝牙配网实现页面内容）
 */
public class DeviceCameraConfigActivity extends BaseActivity {
}

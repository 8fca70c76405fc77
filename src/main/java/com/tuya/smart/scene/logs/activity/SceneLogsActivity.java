package com.tuya.smart.scene.logs.activity;

import unnamed.BaseActivity;

public class SceneLogsActivity extends BaseActivity {
}

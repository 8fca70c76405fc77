package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity;

public class SceneSortActivity extends BaseActivity {
}

package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity;

public class RecommandActivity extends BaseActivity {
}

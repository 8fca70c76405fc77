package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity;

public class PushOperatorActivity extends BaseActivity {
}

package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity;

public class ActionCreateListActivity extends BaseActivity {
}

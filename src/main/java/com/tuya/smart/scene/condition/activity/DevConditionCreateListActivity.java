package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity;

public class DevConditionCreateListActivity extends BaseActivity {
}

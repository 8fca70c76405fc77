package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity;

public class ConditionOperateListActivity extends BaseActivity {
}

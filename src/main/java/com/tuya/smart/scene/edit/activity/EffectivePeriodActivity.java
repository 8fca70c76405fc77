package com.tuya.smart.scene.edit.activity;

import unnamed.BaseActivity;

public class EffectivePeriodActivity extends BaseActivity {
}

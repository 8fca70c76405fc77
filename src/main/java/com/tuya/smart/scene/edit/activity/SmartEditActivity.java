package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;

public class SmartEditActivity extends BaseActivity {

    public static Intent a(Context context) {
        return new Intent(context, SmartEditActivity.class);
    }
}

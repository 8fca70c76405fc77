package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 自动化场景的编辑页（条件 + 动作）
 */
public class SmartEditActivity extends SceneEditActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SmartEditActivity.class);
    }
}

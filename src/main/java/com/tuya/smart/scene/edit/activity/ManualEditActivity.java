package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 一键执行场景的编辑页（条件固定为手动执行）
 */
public class ManualEditActivity extends SceneEditActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ManualEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideConditions();
    }
}

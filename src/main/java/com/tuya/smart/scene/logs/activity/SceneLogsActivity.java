package com.tuya.smart.scene.logs.activity;

import android.os.Bundle;

import com.tuya.smart.scene.R;

import unnamed.SceneLogsBaseActivity;
import unnamed.SceneLogsFragment;

/**
 * 场景执行日志页：放入当前家庭的日志列表
 */
public class SceneLogsActivity extends SceneLogsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long homeId = getIntent().getLongExtra("homeId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, SceneLogsFragment.newInstance(homeId))
                    .commit();
        }
    }
}

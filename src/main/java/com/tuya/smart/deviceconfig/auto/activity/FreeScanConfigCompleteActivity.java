package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.FreeScanBindSuccessFragment;

/**
 * 自动发现配网的完成页："activeBeansJson"（添加成功的设备）、"unbindBeansJson"（未能添加的设备）、"configType"，
 * FreeScanBindSuccessFragment 显示它们，结果（config_success_id_list）交回发现页
 */
public class FreeScanConfigCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FreeScanBindSuccessFragment fragment = new FreeScanBindSuccessFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}

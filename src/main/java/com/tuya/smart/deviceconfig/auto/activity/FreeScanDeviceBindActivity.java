package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import unnamed.BaseActivity;
import unnamed.ConfigFragment;
import unnamed.FreeScanBindFragment;

/**
 * 自动发现页选中的网关的绑定页（"configBean"：搜到的设备），结果带着 configId 交回发现页
 */
public class FreeScanDeviceBindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_free_scan_device_bind);
        // 搜到的设备（DeviceScanConfigBean 的 JSON）：网关信息和配网 id
        JSONObject configBean = JSONObject.parseObject(getIntent().getStringExtra("configBean"));
        GwInfoBean gwInfoBean = configBean == null ? null : configBean.getObject("gwInfoBean", GwInfoBean.class);
        if (gwInfoBean == null || gwInfoBean.getHgwBean() == null) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("hgwBean", gwInfoBean.getHgwBean());
        args.putString("configId", configBean.getString("deviceConfigId"));
        if (savedInstanceState == null) {
            FreeScanBindFragment fragment = new FreeScanBindFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_free_scan_bind, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // 配网中的页面自己处理返回键
            if (fragment instanceof ConfigFragment && ((ConfigFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}

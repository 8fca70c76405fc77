package com.tuya.smart.deviceconfig.guide.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;

import java.util.List;

import unnamed.BaseActivity;

/**
 * 新交互配网引导页：展示目录页传来的引导（guide_data），看过后不再弹出
 */
public class DeviceConfigGuideSecondActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_guide_second);
        TextView content = (TextView) findViewById(R.id.tv_config_guide_content);
        List<DeviceConfigGuideBean> guides = JSONObject.parseArray(getIntent().getStringExtra("guide_data"), DeviceConfigGuideBean.class);
        StringBuilder builder = new StringBuilder();
        if (guides != null) {
            for (DeviceConfigGuideBean guide : guides) {
                if (!TextUtils.isEmpty(guide.getTitle())) {
                    builder.append(guide.getTitle()).append('\n');
                }
                if (!TextUtils.isEmpty(guide.getContent())) {
                    builder.append(guide.getContent()).append('\n');
                }
            }
        }
        content.setText(builder.toString());
        findViewById(R.id.tv_config_guide_ok).setOnClickListener(v -> finish());
        StorageHelper.setBooleanValue("guide_second", true);
    }
}

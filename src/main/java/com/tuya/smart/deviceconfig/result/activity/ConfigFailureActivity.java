package com.tuya.smart.deviceconfig.result.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 配网失败页：打开对应配网方式的帮助网页（CONFIG_WAY 1 = EZ，0 = AP）
 */
public class ConfigFailureActivity extends ConfigDeviceWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int way = getIntent().getIntExtra("CONFIG_WAY", 1);
        String url = getIntent().getStringExtra(way == 0 ? "AP_HELP_URL" : "EZ_HELP_URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

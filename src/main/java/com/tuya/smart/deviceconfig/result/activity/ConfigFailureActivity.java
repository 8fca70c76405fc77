package com.tuya.smart.deviceconfig.result.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 配网失败页：打开对应配网方式的帮助网页（CONFIG_WAY 0 = EZ，1 = AP，见 ConfigProgressFragment.goToFailure）
 */
public class ConfigFailureActivity extends ConfigDeviceWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int way = getIntent().getIntExtra("CONFIG_WAY", 0);
        String url = getIntent().getStringExtra(way == 1 ? "AP_HELP_URL" : "EZ_HELP_URL");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public static void start(Activity activity, int configWay, String ezHelpUrl, String apHelpUrl) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ConfigFailureActivity.class);
        intent.putExtra("CONFIG_WAY", configWay);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        activity.startActivity(intent);
    }
}

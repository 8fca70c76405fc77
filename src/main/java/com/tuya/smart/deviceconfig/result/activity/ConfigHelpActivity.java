package com.tuya.smart.deviceconfig.result.activity;

/**
 * 配网帮助页：常见问题网页（"Uri"），标题 "Title"
 */
public class ConfigHelpActivity extends ConfigDeviceWebViewActivity {
}

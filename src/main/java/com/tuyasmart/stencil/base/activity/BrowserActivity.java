package com.tuyasmart.stencil.base.activity;

import unnamed.WebViewActivity;

/**
 * 通用网页页：extras 同 tuyaweb（Uri、Title）
 */
public class BrowserActivity extends WebViewActivity {
}

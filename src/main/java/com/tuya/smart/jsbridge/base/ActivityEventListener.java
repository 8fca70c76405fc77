package com.tuya.smart.jsbridge.base;

import android.content.Intent;

/**
 * 容器页面 onActivityResult 监听
 */
public interface ActivityEventListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

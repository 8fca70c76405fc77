package com.tuya.smart.jsbridge.base;

import android.content.Intent;

/**
 * 由容器页面代为启动页面（结果回到容器的 onActivityResult）
 */
public interface ActivityLaunchInterceptor {

    void startActivityForResult(Intent intent, int requestCode);
}

package com.tuya.smart.jsbridge.base;

/**
 * 由容器页面代为申请权限
 */
public interface PermissionAwareInterceptor {

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}

// Stand-in for React Native's PermissionListener: receives a runtime permission result; true when it is done.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

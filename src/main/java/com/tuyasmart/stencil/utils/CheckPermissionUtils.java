package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 运行时权限的检查与申请
 */
public class CheckPermissionUtils {

    private final Context context;

    public CheckPermissionUtils(Context context) {
        this.context = context;
    }

    /** 是否已有权限 */
    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已有权限返回 true；否则申请权限（结果回到 onRequestPermissionsResult）并返回 false，
     * 之前被拒绝过时用 tip 提示用户
     */
    public static boolean requestPermission(Activity activity, String permission, int requestCode, String tip) {
        if (hasPermission(activity, permission)) {
            return true;
        }
        if (!TextUtils.isEmpty(tip) && Build.VERSION.SDK_INT >= 23
                && activity.shouldShowRequestPermissionRationale(permission)) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public boolean hasPermission(String permission) {
        return hasPermission(context, permission);
    }

    public boolean lacksPermission(String permission) {
        return !hasPermission(permission);
    }

    /** 已有权限返回 true，否则由当前 Activity 申请并返回 false */
    public boolean checkSinglePermission(String permission, int requestCode) {
        if (hasPermission(permission)) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }

    /** 由 fragment 申请，结果回到 fragment 的 onRequestPermissionsResult */
    public boolean requestPermission(Fragment fragment, String permission, int requestCode) {
        if (hasPermission(permission)) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /** 申请的权限是否全部被授予 */
    public boolean checkGrantResults(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || grantResults.length < permissions.length
                || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

package com.tuya.smart.pushcenter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.bean.PushBean;

public class PushUtil {

    public static PushBean parseMessage(String message) {
        try {
            return JSON.parseObject(message, PushBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    // 读 manifest 里 <application> 的 meta-data，没有则为 null
    public static String getMetaString(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

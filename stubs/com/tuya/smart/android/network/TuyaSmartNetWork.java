// Stand-in for the vendor SDK's network core: the app context/id it was set up with and a shared OkHttp client.
package com.tuya.smart.android.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class TuyaSmartNetWork {

    public static Context mAppContext;
    public static String mAppId;

    private static volatile OkHttpClient sClient;

    private TuyaSmartNetWork() {
    }

    // Region code of the cloud the account lives in (the cloud stand-in's region of the logged-in account).
    public static String getRegion() {
        return com.tuya.smart.home.sdk.CloudActivator.region();
    }

    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            synchronized (TuyaSmartNetWork.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(com.tuya.smart.home.sdk.CloudDevInfo.UPLOAD)
                            .addInterceptor(com.tuya.smart.home.sdk.CloudStats.UPLOAD)
                            .build();
                }
            }
        }
        return sClient;
    }
}

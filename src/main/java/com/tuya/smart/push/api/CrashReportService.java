package com.tuya.smart.push.api;

import android.content.Context;

import unnamed.MicroService;

/**
 * 崩溃上报服务：能否使用、是否开启、开关
 */
public abstract class CrashReportService extends MicroService {

    public abstract boolean isAvailable();

    public abstract boolean isCrashReportEnabled();

    public abstract void enableCrashReport();

    public abstract void disableCrashReport(Context context);
}

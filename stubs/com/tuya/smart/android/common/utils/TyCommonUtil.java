// Stand-in for the vendor SDK's TyCommonUtil: locale, time-zone, unit and market helpers.
package com.tuya.smart.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;
import java.util.TimeZone;

public final class TyCommonUtil {

    private TyCommonUtil() {
    }

    public static String getLang(Context context) {
        return TuyaUtil.getLang(context);
    }

    public static boolean isZh(Context context) {
        return TuyaUtil.isZh(context);
    }

    public static String getCountryCode(Context context, String defaultCode) {
        return TuyaUtil.getCountryCode(context, defaultCode);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    // Current offset of the default time zone as "+08:00".
    public static String getTimeZone() {
        return formatOffset(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    // Current offset of the named time zone as "+08:00" (GMT for an unknown id).
    public static String getTimezoneGCMById(String id) {
        TimeZone tz = TimeZone.getTimeZone(id == null ? "GMT" : id);
        return formatOffset(tz.getOffset(System.currentTimeMillis()));
    }

    private static String formatOffset(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // Opens the app's page in a market app; false when no market app can take it.
    public static boolean goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

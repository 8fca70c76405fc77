// Stand-in for the vendor SDK's TuyaUtil: language, country and version helpers computed from the device locale.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class TuyaUtil {

    private TuyaUtil() {
    }

    private static Locale locale(Context context) {
        if (context != null && context.getResources() != null
                && context.getResources().getConfiguration().getLocales().size() > 0) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    // "zh" for simplified Chinese, "tw" for traditional Chinese, otherwise the ISO language code.
    public static String getLang(Context context) {
        Locale l = locale(context);
        String lang = l.getLanguage();
        if ("zh".equals(lang)) {
            String country = l.getCountry();
            if ("Hant".equals(l.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "tw";
            }
            return "zh";
        }
        return TextUtils.isEmpty(lang) ? "en" : lang;
    }

    public static boolean isZh(Context context) {
        return "zh".equals(getLang(context));
    }

    // Country (ISO, upper case) of the SIM or the mobile network; the given default when neither is known.
    public static String getCountryCode(Context context, String defaultCode) {
        String code = null;
        try {
            TelephonyManager tm = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = tm.getNetworkCountryIso();
                }
            }
        } catch (RuntimeException e) {
            code = null;
        }
        return TextUtils.isEmpty(code) ? defaultCode : code.toUpperCase(Locale.US);
    }

    // Compares dotted version strings part by part: negative, zero or positive.
    public static int compareVersion(String v1, String v2) {
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    // True when the gateway version is at least the given one.
    public static boolean checkHgwLastVersion(String version, float target) {
        return atLeast(version, target);
    }

    // True when the protocol version is newer than the latest one the app supports.
    public static boolean checkPvLastVersion(String pv, float target) {
        return !TextUtils.isEmpty(pv) && compareVersion(pv, String.valueOf(target)) > 0;
    }

    private static boolean atLeast(String version, float target) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        return compareVersion(version, String.valueOf(target)) >= 0;
    }
}

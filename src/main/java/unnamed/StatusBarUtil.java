package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import com.tuya.smart.android.base.database.StorageHelper;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 状态栏、语言、时间格式等小工具
 */
public class StatusBarUtil {

    // ---- 状态栏 ----

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, false, false);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        setStatusBarColor(activity, color, darkText, false);
    }

    /**
     * @param darkText   状态栏文字/图标用深色
     * @param fullScreen 内容延伸到状态栏下面
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText, boolean fullScreen) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    // ---- 语言 ----

    /** 设置里的语言：0 跟随系统，1 中文，2 英文，3 西班牙文 */
    private static Locale localeOf(int index) {
        switch (index) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return new Locale("es");
            default:
                return Resources.getSystem().getConfiguration().locale;
        }
    }

    public static void applyLanguage(Context context, int index) {
        Locale locale = localeOf(index);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** 重新打开应用的启动页 */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** 设置里选的语言（跟随系统时看系统）是否为默认的中文 */
    public static boolean isDefaultLanguage() {
        return "zh".equals(localeOf(StorageHelper.getIntValue("TY_LANG", 0)).getLanguage());
    }

    /** 日期按当地格式（中文：x月x日）显示 */
    public static boolean useLocalizedDateFormat() {
        return isChineseLanguage();
    }

    // ---- 时间 ----

    public static boolean is12HourFormat(Context context) {
        return !DateFormat.is24HourFormat(context);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String padTwoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** loops 为 7 位 0/1，第一位是周日 */
    public static String formatWeekLoops(Context context, String loops) {
        String[] days = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; loops != null && i < loops.length() && i < 7; i++) {
            if (loops.charAt(i) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(days[i + 1]);
            }
        }
        return sb.toString();
    }

    // ---- 字符串 ----

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static boolean isBlank(String text) {
        return text == null || TextUtils.isEmpty(text.trim());
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}

package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间的格式化
 */
public class DateFormatter {

    // time 为秒
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000L));
    }

    public static String formatDateTime(Context context, long millis) {
        return DateFormat.getDateFormat(context).format(new Date(millis)) + " " + formatTime(context, millis);
    }

    public static String formatTime(Context context, long millis) {
        return DateFormat.getTimeFormat(context).format(new Date(millis));
    }
}

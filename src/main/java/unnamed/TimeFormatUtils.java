/*
 * Parses and formats dates, clock times and durations with SimpleDateFormat and the pattern
 * strings kept in mutable static fields. The choice between 12-hour and 24-hour output comes from
 * the system setting. Each call builds a new formatter in the default locale and time zone. A
 * parse failure is printed and becomes null, or 0 milliseconds in parseTimeMillis. The two
 * formatDisplayTime overloads apply the same AM/PM prefix and padding rules; one takes an "HH:mm"
 * string, the other separate hour and minute numbers.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.tuya.smart.camera.utils.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类   时间 = 秒
 * 时间戳  = 毫秒
 */
public class TimeFormatUtils {

    /**
     * The patterns are public and not final, so changing one alters the output of every method
     * that reads it.
     */
    public static String dateFormat = "yyyy-MM-dd";

    public static String slashDateFormat = "yyyy/MM/dd";

    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    public static String minuteFormat = "yyyy-MM-dd HH:mm";

    public static String compactDateFormat = "yyyyMMdd";

    public static String shortDateTimeFormat = "MM-dd HH:mm";

    public static String hourMinuteFormat = "HH:mm";

    public static String timeFormat = "HH:mm:ss";

    public static String timeFormat12 = "hh:mm:ss a";


    public static String getDateFormat() {
        return dateFormat;
    }

    public static Date parseDate(String dateString) {
        return parseDate(dateString, getDateFormat());
    }

    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // parse reads only a leading match, so any text after the pattern is ignored.
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long parseTimeMillis(String date) {
        Date parsed = parseDate(date);
        // 0 stands for both the epoch and a failed parse, so a caller cannot tell the two apart.
        return parsed == null ? 0 : parsed.getTime();
    }

    public static String formatTime(long milliseconds, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    public static String formatDate(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    public static boolean isAfter(Date dateToCheck, Date baseDate) {
        return dateToCheck.after(baseDate);
    }

    public static synchronized String formatShortDateTime(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(shortDateTimeFormat);
        // format(Object) takes the long, boxed, directly as a millisecond value.
        return simpleDateFormat.format(milliseconds);
    }

    public static String formatClock(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    public static String formatHourMinute(long milliseconds, boolean is24Hour) {
        // The 12-hour pattern has no AM/PM marker, so pair it with getPeriodResId; for example,
        // 13:05 formats as 01:05.
        String pattern = is24Hour ? "HH:mm" : "hh:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    public static String formatClockWithPeriod(long milliseconds, boolean is24Hour) {
        String pattern = is24Hour ? timeFormat : timeFormat12;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    /**
     * 24小时制
     */
    public static boolean is24HourFormat(Context context) {
        // Only the exact value "24" counts as 24-hour; an unset setting reads as null and so
        // counts as 12-hour.
        return "24".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24));
    }

    /**
     * AM/PM
     */
    public static int getPeriodResId(long milliseconds) {
        Date date = new Date(milliseconds);
        // Hours 12 through 23, read in the default time zone, select PM.
        if (date.getHours() > 11) {
            return R.string.timer_pm;
        } else {
            return R.string.timer_am;
        }
    }

    public static String zeroPad(int value) {
        // Example: 7 gives "07" and 12 gives "12".
        if (value < 10) {
            return "0" + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    public static String formatDisplayTime(String hourMinute, Context context) {
        // The text must contain a colon; without one, indexOf returns -1 and substring throws.
        int hour = Integer.parseInt(hourMinute.substring(0, hourMinute.indexOf(":")));
        // On 24-hour devices the input string comes back unchanged.
        if (!is24HourFormat(context)) {
            String minutes = hourMinute.substring(hourMinute.indexOf(":") + 1, hourMinute.length());
            String prefix = context.getString(R.string.timer_am);
            // Example in 12-hour mode: "14:30" becomes hour 2 with the pm prefix, then " 02" and
            // ":30". Noon becomes " 00" with the pm prefix. Hours of 10 or more follow the prefix
            // with no space, so "11:05" gives the am prefix followed by "11:05".
            if (hour >= 12) {
                int adjustedHour = hour - 12;
                prefix = context.getString(R.string.timer_pm);
                hour = adjustedHour;
                if (adjustedHour >= 10) {
                    hourMinute = prefix + hour;
                } else {
                    hourMinute = prefix + " 0" + hour;
                }
            } else if (hour >= 10) {
                hourMinute = prefix + hour;
            } else {
                hourMinute = prefix + " 0" + hour;
            }
            hourMinute = hourMinute + ":" + minutes;
        }
        return hourMinute;
    }

    public static String formatDisplayTime(int hour, int minute, Context context) {
        String alarmTimeStr = "";
        // -1 in either field means no time is set, and the result is then the empty string.
        if (hour != -1 && minute != -1) {
            String prefix = context.getString(R.string.timer_am);
            if (!is24HourFormat(context)) {
                if (hour >= 12) {
                    int adjustedHour = hour - 12;
                    prefix = context.getString(R.string.timer_pm);
                    hour = adjustedHour;
                    if (adjustedHour >= 10) {
                        alarmTimeStr = prefix + hour;
                    } else {
                        alarmTimeStr = prefix + " 0" + hour;
                    }
                } else if (hour >= 10) {
                    alarmTimeStr = prefix + hour;
                } else {
                    alarmTimeStr = prefix + " 0" + hour;
                }
                alarmTimeStr = alarmTimeStr + ":" + padMinute(minute);
            } else {
                // In 24-hour output the hour is not padded, so hour 7 and minute 5 give "7:05".
                alarmTimeStr = hour + ":" + padMinute(minute);
            }
        }
        return alarmTimeStr;
    }

    private static String padMinute(int value) {
        StringBuilder buffer = new StringBuilder();
        if (value < 10) {
            buffer.append(0);
        }
        buffer.append(value);
        return buffer.toString();
    }

    public static String formatDuration(int duration) {
        StringBuilder time = new StringBuilder();
        // Example: 3725 seconds is 1 hour, 2 minutes and 5 seconds, giving "01:02:05"; hours past
        // 99 simply print more digits.
        time.append(duration / 3600 < 10 ? "0" + duration / 3600 + ":" : "" + duration / 3600 + ":");
        int i = duration % 3600;
        time.append(i / 60 < 10 ? "0" + i / 60 + ":" : "" + i / 60 + ":");
        i = duration % 3600 % 60;
        time.append(i < 10 ? "0" + i : "" + i);
        return time.toString();
    }
}

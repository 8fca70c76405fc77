/*
 * Time helpers for the logs list: pattern-based formatting of a timestamp, a clock string that
 * follows the device's 12- or 24-hour setting, and a weekday number from 1 to 7 computed
 * arithmetically from year, month and day.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SceneTimeUtils2 {

    public static String formatTime(long timestamp, String format) {
        // Uses the default locale and time zone and builds a new formatter on each call.
        return new SimpleDateFormat(format).format(timestamp);
    }

    /**
     * 格式化时间
     */
    public static String formatClock(Context context, long createTime) {
        // Any setting other than "12", including an unset one, gives the 24-hour pattern; for
        // example 13:05 shows as "13:05", or with the AM/PM marker first as "PM 1:05" in an
        // English locale.
        boolean is12Hour = "12".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24));
        String format = "HH:mm";
        if (is12Hour) {
            format = "aa h:mm";
        }
        return new SimpleDateFormat(format).format(new Date(createTime));
    }

    public static int dayOfWeek(int year, int month, int day) {
        int week = 1;
        int day_of_week = 1;
        // January and February are counted as months 13 and 14 of the previous year, so a leap day
        // falls at the end of the counted year.
        if (month == 1 || month == 2) {
            month += 12;
            year--;
        }

        // Integer arithmetic throughout, and 3 * (month + 1) / 5 multiplies before dividing; for
        // month 13 it gives 3*14/5 = 8. For positive input the remainder is 0 to 6.
        day_of_week = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year / 100 + year / 400) % 7;

        // Remainders 0 to 6 map to 1 to 7, and the default also returns 1.
        switch (day_of_week) {
            case 0:
                week = 1;
                break;
            case 1:
                week = 2;
                break;
            case 2:
                week = 3;
                break;
            case 3:
                week = 4;
                break;
            case 4:
                week = 5;
                break;
            case 5:
                week = 6;
                break;
            case 6:
                week = 7;
                break;
            default:
                week = 1;
        }
        return week;
    }
}

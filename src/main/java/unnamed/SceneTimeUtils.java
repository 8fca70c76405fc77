/*
 * Static helpers for countdowns and clock times. They split total seconds into hours, minutes and
 * seconds and join them back, and build localized countdown text. They also choose a today or
 * next-day label, rewrite "HH:mm" in 12-hour form and format a zone's GMT offset.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.scene.R;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SceneTimeUtils {
    public static int[] splitSeconds(int secondsTotal) {
        // E.g. 3725 gives 1 hour, 62 % 60 = 2 minutes and 5 seconds; hours are not capped at 24.
        int hour = secondsTotal / 3600;
        int minute = (secondsTotal / 60) % 60;
        int second = secondsTotal % 60;
        return new int[]{hour, minute, second};
    }

    public static String formatCountdown(Context context, int[] countdownHms) {
        // All zero gives "0" plus the second label rather than an empty string.
        if (countdownHms[0] == 0 && countdownHms[1] == 0 && countdownHms[2] == 0) { //0秒
            return "0" + context.getResources().getString(R.string.ty_countdown_second);
        }

        // Zero parts are left out, so {1, 0, 5} gives 1, the hour label, 5 and the second label.
        return (countdownHms[0] == 0 ? "" : (countdownHms[0] + context.getResources().getString(R.string.ty_countdown_hour)))
                + (countdownHms[1] == 0 ? "" : countdownHms[1] + context.getResources().getString(R.string.ty_countdown_minute))
                + (countdownHms[2] == 0 ? "" : countdownHms[2] + context.getResources().getString(R.string.ty_countdown_second));
    }

    public static int toSeconds(int[] countdown) {
        // E.g. {1, 2, 5} gives 3600 + 120 + 5 = 3725.
        return countdown[0] * 60 * 60 + countdown[1] * 60 + countdown[2];
    }

    public static String formatCountdownSeconds(Context context, int countdownSeconds) {
        int[] seconds = splitSeconds(countdownSeconds);
        return formatCountdown(context, seconds);
    }

    public static String getNextDayLabel(Context context, String clockA, String clockB) {
        // Plain string comparison, which orders times only when both use the same zero-padded
        // width; "06:00" after "22:00" gives the next-day label, and equal times give today.
        if (clockB.compareTo(clockA) < 0) {
            return context.getResources().getString(R.string.scene_next_day);
        } else {
            return context.getResources().getString(R.string.scene_today);
        }
    }

    /**
     * Expects zero-padded "HH:mm", compared as text. "00:30" becomes the am label with 12:30, and
     * "09:15" keeps its text. "24:00" and "12:45" both show 12 with the pm label, and "18:05"
     * becomes pm 6:05.
     */
    public static String formatAmPm(String source) {
        String[] st = source.split(":");
        String hour = st[0];
        if (source.compareTo("12:00") < 0) {//am
            if (TextUtils.equals(hour, "00")) {
                return ServiceLocator.getContext().getString(R.string.timer_am) + " 12:" + st[1];
            } else {
                return ServiceLocator.getContext().getString(R.string.timer_am) + " " + source;
            }
        } else {//pm
            if (TextUtils.equals(source, "24:00") ) {
                return ServiceLocator.getContext().getString(R.string.timer_pm) + " 12:00";
            } else if (TextUtils.equals(hour, "12")) {
                return ServiceLocator.getContext().getString(R.string.timer_pm) + " " + source;
            } else {
                int hourInt = Integer.valueOf(hour);
                return ServiceLocator.getContext().getString(R.string.timer_pm) + " " + (hourInt - 12) + ":" + st[1];
            }
        }
    }

    public static String getGmtOffsetText(String timeZoneId) {
        TimeZone tz = TimeZone.getTimeZone(timeZoneId);
        // The raw offset ignores daylight saving, and toHours truncates toward zero. So -3:30
        // gives hours -3 and minutes |-210 + 180| = 30, which the %03d branch prints as
        // "(GMT-03:30)".
        long hours = TimeUnit.MILLISECONDS.toHours(tz.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(tz.getRawOffset()) -
                TimeUnit.HOURS.toMinutes(hours));

        String result = "";
        if (hours >= 0) {
            result = String.format("(GMT+%02d:%02d)", hours, minutes);
        } else {
            result = String.format("(GMT%03d:%02d)", hours, minutes);
        }
        return result;
    }

    /**
     * source holds total minutes: "135" fills {2, 15}, "45" fills {0, 45}, empty or null fills
     * zeros, and non-numeric text throws NumberFormatException.
     */
    public static void fillHourMinute(String source, int[] time) {
        if (TextUtils.isEmpty(source)) {
            time[0] = 0;
            time[1] = 0;
        } else{
            int number = Integer.parseInt(source);
            if (number >= 60) {
                time[0] = number / 60;
                time[1] = number % 60;
            } else {
                time[0] = 0;
                time[1] = number;
            }
        }
    }
}

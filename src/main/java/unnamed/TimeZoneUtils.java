/*
 * Turns a time-zone id into a GMT offset string, using ICU time zones from Android N onward and
 * java.util time zones before that.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.os.Build;

import java.util.Locale;
import java.util.SimpleTimeZone;

public class TimeZoneUtils {
    public static String getGmtOffset(String timeZoneId) {
        int offset ;
        int saving;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
            offset = timeZone.getRawOffset();
            saving = timeZone.getDSTSavings();
        } else {
            java.util.TimeZone timeZone = SimpleTimeZone.getTimeZone(timeZoneId);
            offset = timeZone.getRawOffset();
            saving = timeZone.getDSTSavings();
        }
        // The DST saving is added whether or not DST is in effect right now, so zones that observe
        // DST report their summer offset.
        return formatGmtOffset(offset + saving);
    }

    private static String formatGmtOffset(int offsetMillis) {
        // Example: +5.5 hours is 19800000 ms, which gives hours 5 and minutes 30, and so "+05:30".
        String sign = offsetMillis >= 0 ? "+" : "";
        int hours = offsetMillis / 1000 / 3600;
        int minutes = Math.abs(offsetMillis - hours * 1000 * 3600) / 1000 / 60;
        return sign + String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes));
    }
}

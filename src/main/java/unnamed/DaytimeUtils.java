/*
 * Reports whether the current local hour falls between 8:00 and 19:59, reading the hour in the
 * device's clock format; both branches give this same range.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class DaytimeUtils {

  public static boolean isDaytime(Context context) {
    Calendar calendar = Calendar.getInstance();

    boolean is24Time = TimeUtils2.is24HourFormat(context);
    if (is24Time) {
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      return hour >= 8 && hour < 20;
    } else {
      int currentAmpm = calendar.get(Calendar.AM_PM);
      int hour = calendar.get(Calendar.HOUR);
      if (currentAmpm == 0) {
        return hour >= 8 && hour < 12;
      } else {
        return hour >= 0 && hour < 8;
      }
    }
  }
}

package unnamed;

import android.content.Context;

import com.tuya.dashboard.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils2 {

    public static String formatTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** 按时段问候 */
    public static String formatGreeting(Context context, Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return context.getString(R.string.dashboard_good_morning);
        } else if (hour < 18) {
            return context.getString(R.string.dashboard_good_afternoon);
        }
        return context.getString(R.string.dashboard_good_evening);
    }

    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }
}

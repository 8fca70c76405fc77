package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）转日期文字
 */
public class DateUtils {

    public static final String FORMAT_SHORT1 = "yyyy-MM-dd";

    public static String parseDateToStr(Long time, String format) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }
}

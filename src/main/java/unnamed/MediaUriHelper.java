package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 来电提示：按 MediaUriResolver 的铃声响铃、振动，直到 stop
 */
public class MediaUriHelper {

    private static Ringtone ringtone;
    private static Vibrator vibrator;

    public static synchronized void start(Context context, boolean ring, boolean vibrate, MediaUriResolver resolver) {
        stop(context);
        if (ring) {
            ringtone = RingtoneManager.getRingtone(context, Uri.parse(resolver.medialFile));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (vibrate) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // 响 1 秒停 1 秒，一直重复
                vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
            }
        }
    }

    public static synchronized void stop(Context context) {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}

/*
 * On Android 8.0 (API 26) and later, creates one high-importance notification channel for each id
 * in PushChannelConfig.channelIds, named from PushChannelConfig.channelNames. Each channel's sound
 * comes from MediaUriResolver keyed by the local channelIds table, and each gets a fixed vibration
 * pattern, do-not-disturb bypass and secret lockscreen visibility.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public class NotificationChannelHelper {
    /**
     * Keys passed to MediaUriResolver.to to pick each channel's sound; entry i is read alongside
     * entry i of the PushChannelConfig arrays.
     */
    public static final int[] channelIds = new int[]{100, 12,
            13, 15};


    public static void createChannels() {
        // NotificationChannel exists only from API 26, so older devices create nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            L.i("NotificationUtils", "create notification");
            for (int i = 0; i < PushChannelConfig.channelIds.length; i++) {
                String st_tone_full_uri = MediaUriResolver.to(channelIds[i]).medialFile;
                createChannel(PushChannelConfig.channelIds[i], PushChannelConfig.channelNames[i],
                        NotificationManager.IMPORTANCE_HIGH, st_tone_full_uri);
            }
        }
    }

    @TargetApi(value = 26)
    private static void createChannel(String mode, String domainName, int importance, String recovery) {
        // A channel with an empty id is skipped silently.
        if (TextUtils.isEmpty(mode)) return;
        NotificationChannel channel = new NotificationChannel(mode, domainName, importance);
        Uri sound = Uri.parse(recovery);
        channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Android reads this as alternating off and on durations in milliseconds: wait 300,
        // vibrate 1000, twice.
        channel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
        channel.canBypassDnd();//可否绕过，请勿打扰模式
        channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//设置锁屏可见 VISIBILITY_SECRET为不可见
        // Uses the application context from ServiceLocator, so no Activity is needed.
        NotificationManager manager = (NotificationManager) ServiceLocator.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}

/*
 * Registers the device with OPPO push through OppoPushSdk and then reports the returned
 * registration id to the Tuya push backend under the type "oppo". A failure at either step (a
 * non-zero register code or a Tuya onError) falls back to Umeng and/or XG through
 * downgradeChannel. After the Tuya backend accepts the id, two notification channels sharing one
 * sound are created. Control flows from register into the anonymous callback's onRegister, then
 * into registerTuyaDevice. The other callback methods only log their outcome.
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

import com.coloros.mcssdk.callback.PushCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.test.service.oppo_push.R;

import java.util.Arrays;
import java.util.List;

public class OppoPushManager {
    private static OppoPushManager instance;


    /**
     * Passed to OppoPushSdk.register. Only onRegister starts further work; every other override
     * just logs code 0 as success and any other code as failure.
     */
    private PushCallback callback = new OppoPushCallbackAdapter() {
        @Override
        public void onRegister(int code, String registerId) {
            // Code 0 means registerId holds a usable id. Otherwise the second argument is logged
            // as the message and Umeng/XG are tried instead.
            if (code == 0) {
                L.d("Push  OppoManager", "register success : registerId:" + registerId);
                registerTuyaDevice(registerId);
            } else {
                L.d("Push  OppoManager", "register fail : code= " + code
                        + ",  msg= " + registerId);
                downgradeChannel();
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                L.d("Push  OppoManager", "onUnRegister success, ucode=" + code);
            } else {
                L.d("Push  OppoManager", "onUnRegister fail : code= " + code);
            }
        }

        @Override
        public void onGetAliases(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onGetAliases success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.d("Push  OppoManager", "onGetAliases fail code=" + code);
            }
        }

        @Override
        public void onSetAliases(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onSetAliases success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.e("Push  OppoManager", "onSetAliases fail code=" + code);
            }
        }

        @Override
        public void onUnsetAliases(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onUnsetAliases success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.e("Push  OppoManager", "onUnsetAliases fail code=" + code);
            }
        }

        @Override
        public void onSetTags(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onSetTags success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.e("Push  OppoManager", "onSetTags fail code=" + code);
            }
        }

        @Override
        public void onUnsetTags(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onUnsetTags success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.e("Push  OppoManager", "onUnsetTags fail code=" + code);
            }
        }

        @Override
        public void onGetTags(int code, List<PushTarget> arg1) {
            if (code == 0) {
                L.d("Push  OppoManager", "onGetTags success code=" + code + ",msg=" + Arrays.toString(arg1.toArray()));
            } else {
                L.e("Push  OppoManager", "onGetTags fail code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            // Counts as healthy only when both code and status are 0.
            if (code == 0 && status == 0) {
                L.d("Push  OppoManager", "Push status ok! code=" + code + ",status=" + status);
            } else {
                L.e("Push  OppoManager", "Push status error! code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            if (code == 0 && status == 0) {
                L.d("Push  OppoManager", "onGetNotificationStatus success code=" + code + ",status=" + status);
            } else {
                L.e("Push  OppoManager", "onGetNotificationStatus fali code=" + code + ",status=" + status);
            }
        }

        @Override
        public void onSetPushTime(int code, String result) {
            L.d("Push  OppoManager", "SetPushTime code=" + code + ",result:" + result);
        }
    };
    ;

    
    /**
     * Synchronized so concurrent first calls share a single instance.
     */
    public static synchronized OppoPushManager getInstance() {
        if (instance == null) {
            instance = new OppoPushManager();
        }
        return instance;
    }

    
    /**
     * Reads the key and secret from string resources and starts the asynchronous OPPO
     * registration; its outcome arrives at callback.onRegister.
     */
    public void register(Context context) {
        String appKey = context.getString(R.string.oppo_app_id);
        appKey = context.getString(R.string.oppo_app_key);
        String appSecret = context.getString(R.string.oppo_app_secret);
        OppoPushSdk.getInstance().register(context, appKey, appSecret, callback);
    }

    /**
     * Fallback path. Umeng and XG are checked separately, each needing a configured key and its
     * SDK present, so both, one or neither may start.
     */
    private void downgradeChannel() {
        boolean isUmengPushExists = PushAppChecker.isUmengPushPresent();
        boolean isXgExists = PushAppChecker.isXgPushPresent();
        if (!PushAppChecker.isUmengKeyEmpty() && isUmengPushExists) {
            L.i("Push  OppoManager", "------------Downgrade select umeng ---------");
            PushActionSender.registerUmeng();
        }
        if (!PushAppChecker.isXgKeyEmpty() && isXgExists) {
            L.i("Push  OppoManager", "------------Downgrade select xg ---------");
            PushActionSender.registerXg();
        }
    }

    /**
     * Binds the OPPO registration id to the account on the Tuya push backend under the type
     * "oppo".
     */
    private void registerTuyaDevice(String registerId) {
        TuyaHomeSdk.getPushInstance().registerDevice(registerId, "oppo", new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.e("Push  OppoManager", "register device failed" + s + "   " + s1);
                L.e("Push  OppoManager", "registerDevice error, use other channel");
                // A backend rejection falls back to Umeng/XG even though OPPO itself registered.
                downgradeChannel();
            }

            @Override
            public void onSuccess() {
                L.d("Push  OppoManager", "------ register device to tuya success --");
                // Sound key 12 is used for both channels created below.
                String st_tone_full_uri = MediaUriResolver.to(12).medialFile;
                // This check admits API 24 and 25, but createNotificationChannel2 repeats an API
                // 26 check and creates nothing on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Channel ids "1" and "oppo". Any Throwable is caught and printed, so the
                        // success callback never throws.
                        createNotificationChannel2("1", "OPPO1", NotificationManager.IMPORTANCE_HIGH, st_tone_full_uri);
                        createNotificationChannel2("oppo", "OPPO", NotificationManager.IMPORTANCE_HIGH, st_tone_full_uri);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    
    /**
     * The context argument is not used; unregistration goes through the SDK singleton.
     */
    public void unregister(Context context) {
        OppoPushSdk.getInstance().unregister();
    }

    /**
     * Same channel settings as NotificationChannelHelper.createChannel, but with its own API 26
     * guard so callers on older versions get a no-op.
     */
    @TargetApi(value = 26)
    private static void createNotificationChannel2(String mode, String domainName, int importance, String recovery) {
        if (TextUtils.isEmpty(mode)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(mode, domainName, importance);
            Uri sound = Uri.parse(recovery);
            channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//设置锁屏可见 VISIBILITY_SECRET为不可见
            NotificationManager manager = (NotificationManager) ServiceLocator.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}

/*
 * Turns on vivo push through PushClient, then binds the vivo registration id as an alias. When the
 * bind succeeds, the id is saved in preferences and registered with the Tuya backend as "vivo". A
 * failure to turn push on, or a Tuya rejection, falls back to Umeng and/or XG; a failed alias bind
 * is only logged. unbindAlias removes the saved alias and unregisters the fallback channels.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public class VivoPushManager {
    private static VivoPushManager instance;

    
    public static synchronized VivoPushManager getInstance() {
        if (instance == null) {
            instance = new VivoPushManager();
        }
        return instance;
    }

    
    /**
     * A VivoPushException from the manifest check or initialization is logged, and nothing after
     * it runs, including the fallback.
     */
    public void initPush(final Context context) {
        try {
            PushClient.getInstance(context).checkManifest();
            L.i("VivoManager", "checkManifest ok");
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 means push was turned on. Any other state goes to Umeng/XG instead.
                    if (state == 0) {
                        L.i("VivoManager", "open vivo push success " + state);
                        String regId = PushClient.getInstance(context).getRegId();
                        L.d("VivoManager", "regid : " + regId);
                        // The registration id is used directly as the alias, so the alias and the
                        // Tuya device id are the same string.
                        bindAlias2(context, regId);
                    } else {
                        L.e("VivoManager", "open vivo push error [" + state + "]");
                        downgradeChannel();
                    }
                }
            });
        } catch (VivoPushException e) {
            L.e("VivoManager", e.getMessage());
        }
    }

    private void downgradeChannel() {
        boolean isUmengPushExists = PushAppChecker.isUmengPushPresent();
        boolean isXgExists = PushAppChecker.isXgPushPresent();
        if (!PushAppChecker.isUmengKeyEmpty() && isUmengPushExists) {
            L.i("VivoManager", "------------Downgrade select umeng ---------");
            PushActionSender.registerUmeng();
        }
        if (!PushAppChecker.isXgKeyEmpty() && isXgExists) {
            L.i("VivoManager", "------------Downgrade select xg ---------");
            PushActionSender.registerXg();
        }
    }

    /**
     * Applies the same key and SDK checks as downgradeChannel, so it unregisters only what
     * downgradeChannel could have registered, whether or not that ever happened.
     */
    private void unregisterDowngradeChannel() {
        boolean isUmengPushExists = PushAppChecker.isUmengPushPresent();
        boolean isXgExists = PushAppChecker.isXgPushPresent();
        if (!PushAppChecker.isUmengKeyEmpty() && isUmengPushExists) {
            L.i("VivoManager", "------------Downgrade select unRegistUmeng ---------");
            PushActionSender.unregisterUmeng();
        }
        if (!PushAppChecker.isXgKeyEmpty() && isXgExists) {
            L.i("VivoManager", "------------Downgrade select unRegistXG ---------");
            PushActionSender.unregisterXg();
        }
    }

    public void bindAlias2(final Context context, final String Alias) {
        PushClient.getInstance(context).bindAlias(Alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // A failed bind is only logged: nothing is saved or sent to Tuya, and no fallback
                // starts.
                if (state != 0) {
                    L.d("VivoManager", "set alias error [" + state + "]");
                } else {
                    // Saved before the Tuya call, so unbindAlias can find the alias even if the
                    // backend rejects it.
                    saveAlias(Alias);
                    registerTuyaDevice(Alias);
                    L.i("VivoManager", "set alias success");
                }
            }
        });
    }

    private void registerTuyaDevice(String alias) {
        TuyaHomeSdk.getPushInstance().registerDevice(alias, "vivo", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("VivoManager", "register device failed" + code + "   " + error);
                L.e("VivoManager", "registerDevice error, use other channel");
                // vivo push stays on and the alias stays bound; Umeng/XG are added alongside.
                downgradeChannel();

            }

            @Override
            public void onSuccess() {
                L.d("VivoManager", "register device success");
            }
        });
    }

    private void saveAlias(String aliasId) {
        // Stored through PreferencesUtil, separately from the KeyValueStore2 entries the other
        // managers use.
        PreferencesUtil.set("push_vivo_alias_id", aliasId);
    }

    private String getSavedAlias() {
        return PreferencesUtil.getString("push_vivo_alias_id");
    }

    
    public void unbindAlias(final Context context) {
        // Unbinds the saved alias. The fallback channels are unregistered right away without
        // waiting for the vivo result, and any exception there is only printed.
        PushClient.getInstance(context).unBindAlias(getSavedAlias(), new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (state != 0) {
                    L.d("VivoManager", "unRegister error [" + state + "]");
                } else {
                    L.i("VivoManager", "unRegister success");
                    // Overwrites the saved alias with an empty string once vivo confirms the
                    // unbind.
                    saveAlias("");
                }
            }
        });
        try {
            unregisterDowngradeChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Chooses which push providers to register, based on whether the account is foreign, which
 * provider SDKs are present, which keys are configured, and whether the vivo and OPPO services
 * report support. Foreign accounts prefer FCM when a sender id exists and Google Play services are
 * present. Otherwise, and for most domestic setups, vivo is tried first, then OPPO, then Umeng
 * (with MQTT compensation) and/or XG. Whether FCM was picked is stored under "push_chanel_select".
 * reset unregisters every provider, clears that flag and drops the singleton, so the next
 * getInstance builds a new selector.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.push.api.OppoService;
import com.tuya.smart.push.api.VivoService;
import com.tuya.smart.sdk.TuyaSdk;

public class PushChannelSelector {
    private static PushChannelSelector instance;

    private PushChannelSelector() {
    }

    
    public static synchronized PushChannelSelector getInstance() {
        if (instance == null) {
            instance = new PushChannelSelector();
        }
        return instance;
    }

    
    public void selectChannel() {
        boolean isForeign = isForeignAccount();
        chooseChannel(isForeign);
    }

    
    private boolean isForeignAccount() {
        return TuyaSdk.isForeginAccount();
    }

    private void chooseChannel(boolean isForeign) {
        boolean isSelectFCM = false;
        L.i("PUSH-PushHelper", "choosePushChannel isForeign: " + isForeign);
        boolean isUmengPushExists = PushAppChecker.isUmengPushPresent();
        boolean isGooglePlayServiceExists = PushAppChecker.isFcmPushPresent();
        boolean isXgExists = PushAppChecker.isXgPushPresent();
        boolean isVivoExists = PushAppChecker.isVivoPushPresent();
        boolean isOppoExists = PushAppChecker.isOppoPushPresent();
        VivoService vivoPushService = (VivoService) ServiceLocator.getServiceManager().getService(VivoService.class.getName());
        OppoService oppoPushService = (OppoService) ServiceLocator.getServiceManager().getService(OppoService.class.getName());

        if (isForeign) {
            // A foreign account skips FCM when the sender id is empty or Play services are
            // missing. For example, a configured sender id on a device without Play services takes
            // the vendor path.
            if (PushAppChecker.isSenderIdEmpty() || !isGooglePlayServiceExists) {
                // vivo wins over OPPO. Each needs a non-empty key, its SDK present, its service
                // found and isSupportPush returning true.
                if (!PushAppChecker.isVivoKeyEmpty() && isVivoExists && vivoPushService != null && vivoPushService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select vivo ---------");
                    PushActionSender.registerVivo();
                } else if (!PushAppChecker.isOppoKeyEmpty() && isOppoExists && oppoPushService != null && oppoPushService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select oppo ---------");
                    PushActionSender.registerOppo();
                } else {
                    // Umeng and XG are not exclusive: both register when both are usable, and
                    // neither when none is.
                    if (!PushAppChecker.isUmengKeyEmpty() && isUmengPushExists) {
                        L.i("PUSH-PushHelper", "------------ select umeng ---------");
                        PushActionSender.registerUmeng();
                        PushActionSender.registerMqttCompensation();
                    }
                    if (!PushAppChecker.isXgKeyEmpty() && isXgExists) {
                        L.i("PUSH-PushHelper", "------------ select xg ---------");
                        PushActionSender.registerXg();
                    }
                }
            } else {
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcm();
                isSelectFCM = true;
            }

        } else {
            // Domestic FCM here needs Play services and no Umeng, vivo or XG SDK. The sender id
            // and OPPO presence are not checked in this branch.
            if (isGooglePlayServiceExists && !isUmengPushExists && !isVivoExists && !isXgExists) {
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcm();
                isSelectFCM = true;
            } else if (!PushAppChecker.isUmengKeyEmpty() || !PushAppChecker.isXgKeyEmpty() || !PushAppChecker.isVivoKeyEmpty() || !PushAppChecker.isOppoKeyEmpty()) {
                if (!PushAppChecker.isVivoKeyEmpty() && isVivoExists && vivoPushService != null && vivoPushService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select vivo ---------");
                    PushActionSender.registerVivo();
                } else if (!PushAppChecker.isOppoKeyEmpty() && isOppoExists && oppoPushService != null && oppoPushService.isSupportPush()) {
                    L.i("PUSH-PushHelper", "------------ select oppo ---------");
                    PushActionSender.registerOppo();
                } else {
                    if (!PushAppChecker.isUmengKeyEmpty() && isUmengPushExists) {
                        L.i("PUSH-PushHelper", "------------ select umeng ---------");
                        PushActionSender.registerUmeng();
                        PushActionSender.registerMqttCompensation();
                    }
                    if (!PushAppChecker.isXgKeyEmpty() && isXgExists) {
                        L.i("PUSH-PushHelper", "------------ select xg ---------");
                        PushActionSender.registerXg();
                    }
                }
            } else if (!PushAppChecker.isSenderIdEmpty() && isGooglePlayServiceExists) {
                L.i("PUSH-PushHelper", "------------ select FCM ---------");
                PushActionSender.registerFcm();
                isSelectFCM = true;
            }
        }
        // Written on every call, so a run that registers nothing stores false.
        KeyValueStore2.putBoolean2("push_chanel_select", isSelectFCM);
    }

    
    /**
     * Unregisters all six providers whatever was chosen. An exception stops the remaining calls,
     * including removal of the flag, but instance is still cleared.
     */
    public void reset() {
        L.d("PUSH-PushHelper", "isFcm----" + KeyValueStore2.getBoolean2("push_chanel_select").booleanValue());
        try {
            PushActionSender.unregisterFcm();
            PushActionSender.unregisterUmeng();
            PushActionSender.unregisterXg();
            PushActionSender.unregisterVivo();
            PushActionSender.unregisterMqttCompensation();
            PushActionSender.unregisterOppo();
            KeyValueStore2.remove2("push_chanel_select");
        } catch (Exception e) {
            L.e("PUSH-PushHelper", e.getMessage());
        }
        instance = null;
    }
}

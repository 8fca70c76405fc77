/*
 * Sets up Umeng push, plus the Xiaomi, Huawei and Meizu channels through Umeng's agoo registrars,
 * and links the device to the signed-in Tuya user. initPush initializes UMConfigure and configures
 * PushAgent on the caller's thread, then registers on a Coordinator task. After Umeng returns a
 * token for a logged-in user, an alias built from the device id and the hashed user uid is
 * registered with the Tuya backend as "umeng". Once the backend accepts it, the same alias is
 * bound in Umeng under type "TUYA_SMART" and cached under "save_alias"; unregisterPush later
 * deletes that cached alias from Umeng.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.common.task.Coordinator;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.push.R;
import com.tuya.smart.push.manager.TuyaNotifyService;
import com.tuya.smart.pushcenter.utils.PushUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengPushManager {
    private static UmengPushManager instance;

    
    public static synchronized UmengPushManager getInstance() {
        if (instance == null) {
            instance = new UmengPushManager();
        }
        return instance;
    }

    
    /**
     * Initialization and PushAgent configuration run synchronously before the network
     * registrations are queued on a background task.
     */
    public void initPush() {
        this.initUmeng2();
        configurePush();
        Coordinator.runTask(new Coordinator.TaggedRunnable("initUmengPush") {
            @Override
            public void run() {
                try {
                    registerUmeng();
                    registerVendorChannels();
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsHelper.reportException(TuyaSdk.getApplication(), e);
                }
            }
        });
    }

    /**
     * Xiaomi and Meizu register only when both their id and key resources are non-empty. Huawei
     * registers unconditionally; its manifest app id is only logged.
     */
    private void registerVendorChannels() {
        String appKey = ServiceLocator.getAppContext().getString(R.string.mi_app_id);
        String appSecret = ServiceLocator.getAppContext().getString(R.string.mi_app_key);
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            MiPushRegistar.register(ServiceLocator.getAppContext(), appKey, appSecret);
        }
        HuaWeiRegister.register(ServiceLocator.getAppContext());
        L.d("UmengManager", "huawei id" + PushUtil.getMetaString("com.huawei.hms.client" +
                ".appid", ServiceLocator.getAppContext()));
        appKey = ServiceLocator.getAppContext().getString(R.string.meizu_app_id);
        appSecret = ServiceLocator.getAppContext().getString(R.string.meizu_app_key);
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            MeizuRegister.register(ServiceLocator.getAppContext(), appKey, appSecret);
        }
    }

    private void registerUmeng() {
        L.d("UmengManager", "initUmengPush---------");
        PushAgent.getInstance(ServiceLocator.getAppContext()).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                L.d("UmengManager", "device token: " + deviceToken);
                // A token that arrives with no logged-in user is not tied to an account, and this
                // class does not retry later.
                if (TuyaHomeSdk.getUserInstance().isLogin()) {
                    UmengPushManager.this.registerTuyaDevice();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                L.d("UmengManager", "register failed: " + s + " " + s1);
            }
        });
    }


    
    public void configurePush() {
        L.d("UmengManager", "init push");
        L.i("UmengManager", "PushAgent.DEBUG: " + PushAgent.DEBUG);
        PushAgent.getInstance(ServiceLocator.getAppContext()).setPushIntentServiceClass(TuyaNotifyService.class);
        PushAgent.getInstance(ServiceLocator.getAppContext()).setPushCheck(false);
    }

    /**
     * Synchronized on the instance; the login is checked again because this runs from the
     * asynchronous Umeng callback.
     */
    private synchronized void registerTuyaDevice() {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            final String aliasId = buildAliasId();
            L.d("UmengManager", "alias id: " + aliasId);

            if (TextUtils.isEmpty(aliasId)) {
                return;
            }

            TuyaHomeSdk.getPushInstance().registerDevice(aliasId, "umeng", new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.d("UmengManager", "register device error:" + errorCode);

                }

                @Override
                public void onSuccess() {
                    L.d("UmengManager", "register device success");
                    // The Umeng alias is bound only after the Tuya backend accepts the same id, so
                    // both sides share one identifier.
                    bindUmengAlias(aliasId);

                }
            });
        }
    }

    private void bindUmengAlias(final String aliasId) {
        // The alias type "TUYA_SMART" matches the one deleteAlias uses in unbindUmengAlias.
        PushAgent.getInstance(ServiceLocator.getAppContext()).setAlias(aliasId, "TUYA_SMART", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String message) {
                L.d("UmengManager", "umeng addAlias:" + success + ";      msg:   " + message);
                if (success) {
                    // Only a successful bind is cached, so a later unbind deletes an alias that
                    // Umeng actually holds.
                    saveAlias(aliasId);
                }
            }
        });

    }

    private String buildAliasId() {
        // Device id, a hyphen, then MD5Util.md5AsBase64For16 of the user uid. getUser is
        // dereferenced directly, so a signed-in user is required.
        return PhoneUtil.getDeviceID(TuyaSmartNetWork.mAppContext) + "-" +
                MD5Util.md5AsBase64For16(TuyaHomeSdk.getUserInstance().getUser().getUid());
    }

    private void saveAlias(String aliasId) {
        L.d("UmengManager", "saveAlias: " + aliasId);
        KeyValueStore2.putString2("save_alias", aliasId);
    }

    private String getCachedAlias() {
        return KeyValueStore2.getString2("save_alias");
    }

    
    /**
     * Treats Umeng as registered when its registration id contains any non-digit character.
     */
    public void unregisterPush() {
        if (isUmengRegistered()) {
            L.e("UmengManager", "umeng unRegister ");
            unbindUmengAlias();
        }
    }

    private void unbindUmengAlias() {
        final String cacheAliasId = getCachedAlias();
        L.d("UmengManager", "unBindUmengUser cacheAliasId: " + cacheAliasId);
        if (!TextUtils.isEmpty(cacheAliasId)) {
            PushAgent.getInstance(ServiceLocator.getAppContext()).deleteAlias(cacheAliasId, "TUYA_SMART", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean success, String message) {
                    L.d("UmengManager", "umeng unBindUser " + success + " msg " + message);
                }
            });
        }
        // Removes the channel-selection flag even when no alias was cached. The "save_alias" entry
        // itself stays in the store.
        KeyValueStore2.remove2("push_chanel_select");
    }

    private boolean isUmengRegistered() {
        return !TextUtils.isDigitsOnly(PushAgent.getInstance(ServiceLocator.getAppContext()).getRegistrationId());
    }

    /**
     * Registers with Umeng and only logs the token. Unlike registerUmeng, it never links the
     * device to Tuya.
     */
    public void registerToken() {
        PushAgent.getInstance(ServiceLocator.getAppContext()).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回deviceToken
                L.d("UmengManager", "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                L.d("UmengManager", "register failed: " + s + " " + s1);
            }
        });
    }

    public void initUmeng2() {
        // Umeng logging is turned off. The key and secret come from resources and the channel
        // comes from UMENG_CHANNEL manifest metadata.
        UMConfigure.setLogEnabled(false);
        String umengKey = ServiceLocator.getAppContext().getResources().getString(R.string.umeng_key);
        String umengSecret = ServiceLocator.getAppContext().getResources().getString(R.string.umeng_secret);
        String umengCahnnel = PushUtil.getMetaString("UMENG_CHANNEL", ServiceLocator.getAppContext());
        L.d("UmengManager", "initUmeng()  " + umengCahnnel);
        UMConfigure.init(ServiceLocator.getAppContext(), umengKey, umengCahnnel, UMConfigure.DEVICE_TYPE_PHONE, umengSecret);
        L.d("UmengManager", "PROCESS_NAME: " + ServiceLocator.getProcessInfo().getProcessName());
    }
}

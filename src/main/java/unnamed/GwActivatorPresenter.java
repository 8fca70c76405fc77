/*
 * Runs gateway activation for a bind screen. resumeConfig fetches a token for the current home,
 * then starts a gateway activator with the fragment's HgwBean and a timeout of 120. Once
 * stopConfig sets busy, activator callbacks are dropped; before that, successes cache the device
 * and go through onDeviceFound, and errors go through handleConfigError. The outcome is reported
 * by host type: under GatewayListActivity it posts codes through ConfigNavigator, and under
 * FreeScanDeviceBindActivity it returns the configId through the FreeScanBindFragment's
 * finishWithResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class GwActivatorPresenter extends BindDevicePresenter {

    /**
     * Set after the first 1007 error under GatewayListActivity, so a second 1007 posts a simple
     * event instead of retrying; confirmExit reads it too.
     */
    private boolean retried = false;
    private Fragment fragment;
    /**
     * Copied from the fragment's arguments into each result bundle so the receiver can tell which
     * configuration ended.
     */
    private String configId;
    private Context context;
    /**
     * Reused by the success and 1007 paths, but the failure path replaces it with a fresh bundle,
     * which drops any earlier keys.
     */
    private Bundle bundle;
    private HgwBean hgwBean;
    /**
     * Null until the token callback succeeds; every use checks for null first.
     */
    private ITuyaActivator activator;

    public GwActivatorPresenter(Activity activity, Fragment fragment, IBindDeviceView bindDeviceView) {
        super(activity, fragment, bindDeviceView);
        this.fragment = fragment;
        // Requires the fragment to carry arguments; hgwBean or configId stay null if their key is
        // absent.
        hgwBean = fragment.getArguments().getParcelable("hgwBean");
        configId = fragment.getArguments().getString("configId");
        // Keeps the application context, not the activity, for the activator builder.
        context = activity.getApplicationContext();
        bundle = new Bundle();
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        // The home id comes from the AbsFamilyService registered under its class name.
        long homeId = ((AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // A null or empty token is handled as error code "data error", which is not 1007,
                // so it takes the stop-and-fail path.
                if (TextUtils.isEmpty(token)) {
                    handleConfigError("data error", "token is error");
                    return;
                }
                TuyaGwActivatorBuilder builder = new TuyaGwActivatorBuilder()
                        .setContext(context)
                        .setToken(token)
                        .setHgwBean(hgwBean)
                        .setTimeOut(120)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                // busy is set by stopConfig, so callbacks that arrive after the
                                // user stopped are ignored.
                                if (busy) return;
                                // Records the error in ConfigDeviceCache before handling it.
                                ConfigDeviceCache.getInstance().addConfigErrorsFromJson(errorCode,errorMsg);
                                // 绑定失败
                                handleConfigError(errorCode, errorMsg);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                if (busy) return;
                                ConfigDeviceCache.getInstance().addDevice(devResp);
                                onDeviceFound(devResp.getDevId());
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                if (busy) return;

                                // Only the "device_find" step is acted on, with its data cast to
                                // String for onConfigFailed; other steps are ignored.
                                if ("device_find".equals(step)) {
                                    onConfigFailed((String) data);
                                }
                            }
                        });
                activator = TuyaHomeSdk.getActivatorInstance().newGwActivator(builder);
                activator.start();
            }

            @Override
            public void onFailure(String s, String s1) {
                handleConfigError(s, s1);
            }
        });
    }


    @Override
    protected void handleConfigError(String errorCode, String errorMassage) {
        // The parent's handling runs first for every code.
        super.handleConfigError(errorCode, errorMassage);
        // 重试
        if ("1007".equals(errorCode)) {
            // With 1007 the activator is not stopped. Under GatewayListActivity the first 1007
            // posts 40001 and marks retried, and a second one posts a simple event and returns.
            // Under FreeScanDeviceBindActivity it calls finishWithResult with true.
            if (activity instanceof GatewayListActivity) {
                if (retried) {
                    ConfigNavigator.postSimpleEvent();
                    return;
                }
                ConfigNavigator.postCode(40001);
                retried = true;
            } else if (activity instanceof FreeScanDeviceBindActivity) {
                if (fragment instanceof FreeScanBindFragment) {
                    bundle.putString("configId", configId);
                    ((FreeScanBindFragment) fragment).finishWithResult(bundle, true);
                }
            }
        } else {
            // Any other code stops a started activator, then reports 40002 under
            // GatewayListActivity or finishWithResult false under FreeScanDeviceBindActivity.
            if (this.activator != null) {
                this.activator.stop();
            }
            if (activity instanceof GatewayListActivity) {
                ConfigNavigator.postCode(40002);
            } else if (activity instanceof FreeScanDeviceBindActivity) {
                bundle = new Bundle();
                bundle.putString("configId", configId);
                ((FreeScanBindFragment) fragment).finishWithResult(bundle, false);
            }
        }
    }

    @Override
    public void stopConfig() {
        // Set before stopping, so callbacks that fire during the stop are ignored.
        busy = true;
        if (activator != null) {
            activator.stop();
        }
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    protected void finishConfig() {
        // Posts 30003, the code GatewayConfigPresenter answers with onConfigFinished.
        ConfigNavigator.postCode(30003);
    }

    @Override
    public void onDeviceFound(String deviceId) {
        super.onDeviceFound(deviceId);

        // Reports like the first 1007 error: 40001 under GatewayListActivity, or a true result
        // with configId under FreeScanDeviceBindActivity.
        if (activity instanceof GatewayListActivity) {
            ConfigNavigator.postCode(40001);
        } else if (activity instanceof FreeScanDeviceBindActivity) {
            if (fragment instanceof FreeScanBindFragment) {
                bundle.putString("configId", configId);
                ((FreeScanBindFragment) fragment).finishWithResult(bundle, true);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Releases the activator before the parent's teardown.
        if (null != activator){
            activator.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void confirmExit() {
        super.confirmExit();

        // Reports 2 only when configuration is no longer running and a 1007 retry has already
        // happened.
        if (!configuring && retried) {
            //人为结束扫描
            ConfigReporter.report(2);
        }
    }

}

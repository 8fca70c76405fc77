/*
 * Drives the camera QR setup flow by reacting to config events on the main thread. A refresh shows
 * the Wi-Fi choose fragment, and event codes then move the flow on. Codes 11 and 18 show help
 * pages, 12 starts the EZ bind fragment with the given credentials, and 5 refreshes the view. Code
 * 13 shows success and 14 a failure dialog, each also recording a tracker step. Bundles carrying
 * extra_key_* keys are copied into INTENT_CONFIG_DEV_* keys before a fragment is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public class QcConfigPresenter extends ConfigBasePresenter {

    public QcConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }

    @Override
    public void onConfigRefresh() {
        openQcIntro();

        // The config type is recorded only when a tracking session is already active.
        ConfigTracker configTracker = ConfigTracker.getTracker();
        if(configTracker.isTracking()){
            Map<String, Object>  configTypeTracker = new HashMap<>();
            configTypeTracker.put("config_type", "camera_qc");
            configTracker.trackConfig(configTypeTracker);
        }
    }

    public void openQcIntro(){
        WifiChooseFragment2  fragment2 = new WifiChooseFragment2();
        view.showFragment(fragment2);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ConfigGuideModel(context, ConfigType.QC);
    }

    @Override
    public void onEventMainThread(ConfigEvent event) {
        // Base handling runs first, and codes not listed below get only that.
        super.onEventMainThread(event);
        switch (event.getCode()){
            case 13:
                showSuccessPage();
                break;
            case 14:
                showFailureDialog();
                break;
            case 5:
                refreshView();
                break;
            case 18:
                // Code 18 reads INTENT_CONFIG_DEV_* keys directly, while codes 11 and 12 read the
                // extra_key_* keys CameraQrPresenter posts.
                openCaptureHelp(event.getBundle());
                break;
            case 11:
                openCameraHelp(event.getBundle());
                break;
            case 12:
                forwardWifiConfig(event.getBundle());
                break;
        }
    }

    protected void showSuccessPage() {
        view.showFragment(new BindDeviceSuccessFragment());
        ConfigTracker.getInstance().trackStep(1);
    }

    private void forwardWifiConfig(Bundle bundle){
        Bundle configParam = new Bundle();
        configParam.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
        configParam.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
        configParam.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
        startQcConfig(configParam);
    }

    private void startQcConfig(Bundle bundle){
        // Existing fragments are cleared first, so the bind fragment replaces the QR and help
        // pages.
        view.clearFragments();
        showFragment(new EzBindDeviceFragment(), bundle);
        ConfigTracker configTracker = ConfigTracker.getInstance();
        Map<String, Object> paramConfig = new HashMap<>();
        paramConfig.put("config_type", "qc");
        // With an active session only the type is added; otherwise trackConfig also receives a
        // fixed identifier string.
        if(configTracker.isTracking()){
            configTracker.trackConfig(paramConfig);
        }else {
            configTracker.trackConfig(paramConfig, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    private void showFailureDialog() {
        // Both buttons close the activity, with confirm returning true and cancel returning false
        // to the dialog.
        dialog = FamilyDialogUtils.showCustomViewDialog((Activity) context,
                context.getString(R.string.config_failure_title),
                "",
                LayoutInflater.from(context).inflate(R.layout.config_failure_tips_layout, null),
                "",
                context.getString(R.string.config_failure_try_again),
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        view.finishActivity();
                        return false;
                    }
                });
        // Failure records step 2, while showSuccessPage records step 1.
        ConfigTracker.getInstance().trackStep(2);
    }

    private void openCaptureHelp(Bundle bundle) {
        Bundle configParam = new Bundle();
        configParam.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("INTENT_CONFIG_DEV_SSID"));
        configParam.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("INTENT_CONFIG_DEV_PASSWORD"));
        configParam.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("INTENT_CONFIG_DEV_TOKEN"));
        // The help URL comes from the status model built by createStatusModel with ConfigType.QC.
        configParam.putString("helpUrl", statusModel.getHelpUrl());
        showFragment(new QrCodeCameraFragment(), configParam);
    }

    private void openCameraHelp(Bundle bundle) {
        Bundle configParam = new Bundle();
        configParam.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
        configParam.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
        configParam.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
        configParam.putString("helpUrl", statusModel.getHelpUrl());
        showFragment(new QrConnectHelpFragment(), configParam);
    }

}

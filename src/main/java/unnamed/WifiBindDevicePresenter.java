/*
 * Pairs a Bluetooth device and gives it Wi-Fi credentials. Outcomes are reported through
 * ConfigEventPoster instead of an Activity result. resumeConfig starts configuration with the
 * stored uuid plus the ssid, password and token fields inherited from the base presenter. Success
 * shows the success views and posts status 1 with the device id and name after 2.5 seconds.
 * Failure posts status 2 with the code and message at once.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tuya.bleconfig.R;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class WifiBindDevicePresenter extends BindDevicePresenter implements ITuyaBleConfigListener {

    private String uuid;
    private final Activity mActivity;

    public WifiBindDevicePresenter(Activity mActivity, Fragment fragment, IBindDeviceView mBindView, String uuid) {
        super(mActivity, fragment, mBindView);
        this.mActivity = mActivity;
        this.uuid = uuid;
    }

    @Override
    protected void finishConfig() {

    }

    @Override
    protected void handleConfigError(String code, String error) {

    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();
        // ssid, password and token are not assigned here, so the base presenter must have filled
        // them before resume.
        BleConfigManager.startConfigWithWifi(uuid, ssid, password, token, this);
        bindView.showDeviceFound(uuid);
    }

    @Override
    public void onSuccess(final DeviceBean bean) {
        L.i("WifiBindDevicePresenter", "onSuccess: bean = " + bean.getDevId()
                + ",uuid = " + bean.getUuid() + ", name = " + bean.getName());
        bindView.showBindSuccess();
        bindView.showSuccessView();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The uuid posted is the one given to the constructor, not the bean's. The delay
                // keeps the success view visible before the event goes out.
                ConfigEventPoster.postConfigEvent(bean.getDevId(), uuid, bean.getName(), 1, "", "", null);
            }
        }, 2500);
    }

    @Override
    public void onFail(String code, String error, Object handle) {
        L.d("WifiBindDevicePresenter", "onFail() called with: code = [" + code + "], msg = [" + error + "], handle = [" + handle + "]");
        // Failure is posted with an empty device id and name. The handle is only logged.
        ConfigEventPoster.postConfigEvent("", uuid, "", 2, code, error, null);
    }

    /**
     * Once the user confirms stopping, configuring is true and later calls return without a
     * dialog.
     */
    @Override
    public void confirmExit() {
        if (configuring) {
            return;
        }

        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title)
                , mActivity.getString(R.string.ty_add_stop)
                , mActivity.getString(R.string.ty_confirm)
                , mActivity.getString(R.string.cancel)
                , new FamilyDialogUtils.ConfirmAndCancelListener(){

                    @Override
                    public void onConfirmClick() {
                        BleConfigManager.stopConfig(uuid);
                        configuring = true;
                        mActivity.finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void stopConfig() {
        BleConfigManager.stopConfig(uuid);
        mActivity.finish();
    }
}

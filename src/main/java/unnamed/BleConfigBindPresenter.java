/*
 * Runs a Bluetooth pairing screen and reports the outcome to the hosting Activity as a result
 * Intent before finishing it. resumeConfig starts configuration for the uuid given to the
 * constructor, with this presenter as the listener. On success it records the device id, name and
 * uuid from the DeviceBean, shows the success views, and calls finishWithResult 2.5 seconds later.
 * On failure it calls finishWithResult at once. The inherited configuring flag is set when the
 * user confirms leaving, and after that confirmExit returns without showing a dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.bleconfig.R;
import com.tuya.smart.android.ble.api.ConfigErrorBean;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class BleConfigBindPresenter extends BindDevicePresenter implements ITuyaBleConfigListener {

    private String uuid;
    private String devId;
    private String deviceName;
    private final Activity mActivity;

    public BleConfigBindPresenter(Activity mActivity, Fragment fragment, IBindDeviceView mBindView, String token) {
        super(mActivity, fragment, mBindView);
        this.mActivity = mActivity;
        // The token argument is kept as uuid. Starting and stopping configuration use this value
        // until onSuccess replaces it with the bean's uuid.
        this.uuid = token;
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
        // Configuration starts again on every resume. Results come back through onSuccess or
        // onFail on this object.
        BleConfigManager.startConfig(uuid, this);
        bindView.showDeviceFound(uuid);
    }

    @Override
    public void onSuccess(DeviceBean bean) {
        this.devId = bean.getDevId();
        this.deviceName = bean.getName();
        this.uuid = bean.getUuid();
        bindView.showBindSuccess();
        bindView.showSuccessView();
        // The task is posted to the main looper so finishWithResult runs on the UI thread,
        // whatever thread the callback arrived on. The 2500 ms delay keeps the success view on
        // screen first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithResult(true, "", "config success", null);
            }
        }, 2500);
    }

    @Override
    public void onFail(String code, String error, Object handle) {
        // The handle is used only when it is a ConfigErrorBean. For null or any other object, the
        // result carries no error extras.
        ConfigErrorBean configErrorBean = null;
        if(handle instanceof ConfigErrorBean) {
            configErrorBean = (ConfigErrorBean)handle;
        }
        finishWithResult(false, code, error, configErrorBean);
    }

    /**
     * The result code is RESULT_OK for both outcomes, so the caller must tell them apart by the
     * extras. key_deviceId appears only on success. The key_error_* extras appear only when the
     * error code is DEVICE_ALREADY_BIND. After a failure without an earlier success, deviceName is
     * still null.
     */
    private void finishWithResult(boolean success, String code, String message, ConfigErrorBean errorBean) {
        Intent intent=new Intent();
        intent.putExtra("key_uuid", uuid);
        intent.putExtra("key_deviceName", deviceName);
        intent.putExtra("key_msg", message);
        if(success) {
            intent.putExtra("key_deviceId", devId);
        }else {
            if(errorBean != null){
                if(TextUtils.equals(errorBean.errorCode, "DEVICE_ALREADY_BIND")) {
                    intent.putExtra("key_error_code", errorBean.errorCode);
                    intent.putExtra("key_error_devId", errorBean.devId);
                    intent.putExtra("key_error_msg", errorBean.errorMsg);
                    intent.putExtra("key_error_iconUrl", errorBean.iconUrl);
                    intent.putExtra("key_error_name", errorBean.name);
                }
            }
        }
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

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
        // Skips finish when the Activity is already finishing, for example after confirmExit or
        // finishWithResult.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

}

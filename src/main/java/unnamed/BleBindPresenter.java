/*
 * Drives Bluetooth pairing of one device, identified by uuid4. resumeConfig starts BLE
 * configuration in the current home with this presenter as listener, so the outcome arrives in
 * onSuccess or onFail. On success the device is cached, the view is updated and the success page
 * opens after a short delay. On failure, an already-bound error is turned into a cached error
 * record and shown on the success page; any other failure shows a dialog whose help button queries
 * a FAQ address and opens it in a browser page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.smart.android.ble.api.ConfigErrorBean;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.discover.activity.DeviceBaseBindSuccessActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class BleBindPresenter extends BindDevicePresenter implements ITuyaBleConfigListener {
    /**
     * The same identifier is used to start, report and stop pairing, so it must not change between
     * resumeConfig and stopConfig.
     */
    private String uuid4;

    public BleBindPresenter(Activity activity, Fragment fragment, IBindDeviceView bindView, String uuid4) {
        super(activity, fragment, bindView);

        this.uuid4 = uuid4;
    }

    @Override
    public void resumeConfig() {
        super.resumeConfig();

        // The home is looked up at every resume, so the device is bound to whichever home is
        // current at that moment.
        long familyId = ((AbsFamilyService) MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName())).getCurrentHomeId();
        TuyaHomeSdk.getBleManager().startBleConfig(familyId, uuid4, null, this);
        bindView.showDeviceFound(uuid4);
    }

    @Override
    public void stopConfig() {
        TuyaHomeSdk.getBleManager().stopBleConfig(uuid4);

        // The guard keeps finish from being called again on an activity that is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }


    /**
     * BLE failures reach this class through onFail, so this base-class hook does nothing here.
     */
    @Override
    protected void handleConfigError(String errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(DeviceBean deviceBean) {
        ConfigDeviceCache.getInstance().addDevice(deviceBean);
        bindView.showBindSuccess();
        bindView.showSuccessView();

        // Posting to the main looper makes the page switch run on the UI thread; the 500 ms delay
        // lets the success view show before leaving.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToSuccessPage();
            }
        }, 500);
    }

    @Override
    public void onFail(String code, String msg, Object handle) {
        // handle is untyped; only a ConfigErrorBean is inspected, and anything else, including
        // null, leads to the failure dialog.
        ConfigErrorBean errorBean = null;
        if (handle instanceof ConfigErrorBean) {
            errorBean = (ConfigErrorBean)handle;
        }
        // For DEVICE_ALREADY_BIND, the error is copied into a one-element list that replaces the
        // cached config errors, so the success page shows it instead of a failure.
        if (errorBean != null && TextUtils.equals(errorBean.errorCode, "DEVICE_ALREADY_BIND")) {
            ConfigErrorRespBean respBean = new ConfigErrorRespBean();
            respBean.setErrorCode(errorBean.errorCode);
            respBean.setErrorMsg(errorBean.errorMsg);
            respBean.setIconUrl(errorBean.iconUrl);
            respBean.setId(errorBean.devId);
            respBean.setName(errorBean.name);
            List<ConfigErrorRespBean> list = new ArrayList<>();
            list.add(respBean);
            ConfigDeviceCache.getInstance().replaceConfigErrors(list);
            jumpToSuccessPage();
        } else {
            showFailureDialog();
        }
    }

    private void jumpToSuccessPage() {
        Intent intent =  new Intent(activity, DeviceBaseBindSuccessActivity.class);
        ActivityNavigator.startActivity(activity, intent, 0, true);
    }

    public void showFailureDialog() {
        // Confirm finishes the activity and returns true; cancel opens the FAQ help flow and
        // returns false.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.bluetooth_on_failure), activity.getString(R.string.bluetooth_on_failure_ex), activity.getString(R.string.ty_ez_status_failed_know), activity.getString(R.string.ty_ez_help), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                activity.finish();
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                showFaqHelp();
                return false;
            }
        });
    }

    /**
     * Completion is reported through onSuccess and onFail, so this hook does nothing here.
     */
    @Override
    protected void finishConfig() {

    }

    private void showFaqHelp() {
        // The full-page loading stays up during the asynchronous domain query, and both callbacks
        // dismiss it.
        LoadingDialogHelper.showFullPageLoading(activity);

        // The help address is looked up by biz code "faq" and key "mesh4"; on success the returned
        // string is used as the page URL.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh4", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialogHelper.dismissFullPageLoading();
                openHelpPage(s);
            }

            @Override
            public void onError(String s, String s1) {
                LoadingDialogHelper.dismissFullPageLoading();
                // The second error argument is shown to the user as the toast text.
                ToastUtil2.showShortToast(activity, s1);
            }
        });
    }

    private void openHelpPage(String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // These extra keys configure the BrowserActivity page: no login, refresh and toolbar
        // enabled, help title, and the queried URL.
        intent.putExtra("Login",false);
        intent.putExtra("Refresh",true);
        intent.putExtra("Toolbar",true);
        intent.putExtra("Title", activity.getString(R.string.ty_ez_help));
        intent.putExtra("Uri", url);
        activity.startActivity(intent);
    }
}

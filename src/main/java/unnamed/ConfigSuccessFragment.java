/*
 * Result page shown after BLE configuration. It reads the device fields and at most one error from
 * its arguments and shows them through a presenter whose refreshDevices builds both lists. On
 * finish it notifies AlarmNotifier and returns the device data to the calling activity with
 * RESULT_OK. Missing or null argument values become empty strings, which the list building treats
 * as absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ConfigSuccessFragment extends BaseFragment3 {
    
    private String deviceId;
    private String deviceName;
    private String uuid;
    private String errorMsg;
    private String errorCode;
    private String errorDevId;
    private String errorIconUrl;
    private String errorName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null; TextUtils.isEmpty still treats them as absent,
        // but the result intent then carries null extras.
        Bundle bundle = getArguments();
        if (null != bundle) {
            deviceId = bundle.getString("key_deviceId", "");
            deviceName = bundle.getString("key_deviceName", "");
            uuid = bundle.getString("key_uuid", "");
            errorCode = bundle.getString("key_error_code", "");
            errorDevId = bundle.getString("key_error_devId", "");
            errorMsg = bundle.getString("key_error_msg", "");
            errorIconUrl = bundle.getString("key_error_iconUrl", "");
            errorName = bundle.getString("key_error_name", "");
        }
    }

    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new BindDeviceSuccessPresenter(context, view) {

            // Builds the lists only from this fragment's arguments: at most one device, looked up
            // in the SDK's local data by deviceId, and at most one error entry.
            @Override
            public void refreshDevices() {
                ConfigErrorRespBean errorRespBean = new ConfigErrorRespBean();
                errorRespBean.setErrorCode("");
                List<DeviceBean> deviceBeans = new ArrayList<>();
                if (!TextUtils.isEmpty(deviceId)) {
                    // A deviceId for which the local data has no bean gives an empty device list,
                    // not an error.
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
                    if (deviceBean != null) {
                        deviceBeans.add(deviceBean);
                    }
                }
                List<ConfigErrorRespBean> errorRespBeans = new ArrayList<>();
                // The error entry is added only when errorCode is non-empty; its other fields may
                // be empty strings.
                if (!TextUtils.isEmpty(errorCode)) {
                    ConfigErrorRespBean configErrorRespBean = new ConfigErrorRespBean();
                    configErrorRespBean.setErrorCode(errorCode);
                    configErrorRespBean.setId(errorDevId);
                    configErrorRespBean.setIconUrl(errorIconUrl);
                    configErrorRespBean.setErrorMsg(errorMsg);
                    configErrorRespBean.setName(errorName);
                    errorRespBeans.add(configErrorRespBean);
                }
                buildDeviceList(deviceBeans, errorRespBeans);
            }
        };
    }

    /**
     * The panel-opening notice is sent in both branches; the device-added notice is sent only when
     * the adapter has a facade bean.
     */
    @Override
    public void finishConfig() {
        DevConfigFacadeBean bean = adapter.getFacadeBean();
        if (bean != null) {
            AlarmNotifier.notifyPanelOpening();
            AlarmNotifier.notifyDeviceAdded(bean.getDevId());

        } else {
            AlarmNotifier.notifyPanelOpening();
        }
        Intent intent = new Intent();
        intent.putExtra("key_uuid", uuid);
        intent.putExtra("key_deviceName", deviceName);
        intent.putExtra("key_deviceId", deviceId);
        // The message is always "config success", even when an error entry was shown.
        intent.putExtra("key_msg", "config success");
        // If the fragment is already detached, no result is set, but finishActivity still runs.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finishActivity();
    }
}

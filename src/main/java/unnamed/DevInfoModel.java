/*
 * Builds label/value rows describing one device and reports them to the handler under code 2.
 * loadDevInfo starts three requests without waiting between them: a signal query sent to the
 * device, a cloud info request whose answer fills menuItems, and a Wi-Fi signal request whose
 * answer adds one more row to that same list. The two callbacks that add rows share menuItems, and
 * the signal row is added only while the list already holds rows. onDestroy releases the business
 * object and the device instance that loadDevInfo created.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.IMenuBean;

import java.util.ArrayList;

public class DevInfoModel extends BaseModel implements IDevInfoModel {

    /**
     * Rows gathered across callbacks; loadWifiSignal reads it both to avoid a second signal row
     * and to wait until info rows exist.
     */
    private ArrayList<IMenuBean> menuItems = new ArrayList<IMenuBean>();

    private DeviceBusiness devInfoBusiness;
    /**
     * Set only by loadDevInfo, so it is null until that runs, which is why onDestroy checks it.
     */
    private ITuyaDevice device;

    public DevInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
        devInfoBusiness = new DeviceBusiness();
    }

    @Override
    public void loadDevInfo(String devId) {
        device = TuyaHomeSdk.newDeviceInstance(devId);
        // Ask the device to report its signal
        device.queryData("{\"reqType\": \"sigQry\"} ", new IResultCallback() {
            // A failed signal query is reported under code 3; success is ignored.
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {

            }
        });
        // One listener serves both request kinds chosen below, and bizResult is cast to
        // DevInfoBean, so both requests must deliver that type.
        final Business.ResultListener listener = new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Object bizResult, String apiName) {
                handleFailure(bizResponse, ((DevInfoBean) bizResult), apiName);
            }

            public void handleFailure(BusinessResponse bizResponse, DevInfoBean bizResult, String apiName) {
                resultError(1, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object bizResult, String apiName) {
                handleSuccess(bizResponse, ((DevInfoBean) bizResult), apiName);
            }

            public void handleSuccess(BusinessResponse bizResponse, DevInfoBean bizResult, String apiName) {

                // The device id row always comes first; each later row is added only when its
                // value is present, so one to six rows are appended here.
                menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.virtual_dev_id), devId));

                if (bizResult.getDevStrength() != null) {
                    menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_wifi_strength), bizResult.getDevStrength().toString()));
                }
                if (!TextUtils.isEmpty(bizResult.getIp())) {
                    menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_ip_addr), bizResult.getIp()));
                }
                if (bizResult.getMac() != null) {
                    menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_mac_addr), bizResult.getMac().toString()));
                }

                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimezoneId())) {
                    menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_panel_device_tz), deviceBean.getTimezoneId()));
                }
                // Local online wins over cloud online: local false and cloud true gives the
                // cloud-online text, and both false keeps the offline text.
                if (deviceBean != null && deviceBean.isBleMesh()) {
                    String value = TuyaSdk.getApplication().getString(R.string.devicelist_offline_remind);
                    if (deviceBean.getIsLocalOnline()) {
                        value = TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_local_online);
                    } else if (deviceBean.getIsOnline()) {
                        value = TuyaSdk.getApplication().getString(R.string.ty_mesh_ble_status_cloud_online);
                    }
                    menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.ty_device_detail_mesh_online), value));
                }

                resultSuccess(2, MenuBeanUtils.buildMenuBeansFromList(menuItems));
            }
        };
        // Mesh sub-devices are queried through their parent id, others directly; with no cached
        // bean no info request is sent at all, and a signal answer is then dropped if menuItems is
        // empty.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            if (deviceBean.isBleMesh()) {
                devInfoBusiness.getSubDeviceInfo(deviceBean.getParentId(), devId, listener);
            } else {
                devInfoBusiness.getDeviceInfo(devId, listener);
            }
        }
        // Started right after the info request, not after it finishes, so its answer may arrive
        // before the info rows.
        loadWifiSignal(device);
    }

    @Override
    public void onDestroy() {
        // Always set by the constructor; device, below, may still be null.
        if (null != devInfoBusiness) {
            devInfoBusiness.onDestroy();
        }
        if (null != device) {
            device.onDestroy();
        }
    }

    /**
     * Adds a Wi-Fi signal row to menuItems and reports the whole list again under code 2.
     */
    public void loadWifiSignal(ITuyaDevice device) {
        device.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signal) {

                if (!TextUtils.isEmpty(signal)) {
                    boolean isHave = false;
                    for (int i = 0; i < menuItems.size(); i++) {
                        // Rows are matched by their localized title, so at most one signal row is
                        // kept.
                        if (menuItems.get(i).getTitle().equals(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength))) {
                            isHave = true;
                            break;
                        }
                    }

                    // A signal arriving while menuItems is empty is dropped, and the text must
                    // parse as an int.
                    if (!isHave && menuItems.size() > 0) {

                        int wifiSigal = Integer.parseInt(signal);

                        // "45" gives "45%", "-62" gives "-62dBm", while "99" or higher adds no row
                        // but still reports the unchanged list.
                        if (wifiSigal < 99 && wifiSigal > 0) {
                            menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signal + "%"));
                        } else if (wifiSigal <= 0) {
                            menuItems.add(new IMenuBean(TuyaSdk.getApplication().getString(R.string.wifi_signal_strength), signal + "dBm"));
                        }
                        resultSuccess(2, MenuBeanUtils.buildMenuBeansFromList(menuItems));
                    }

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Signal errors are only logged; the handler receives nothing.
                L.i("requestWifiSignal", "error" + errorCode + "," + errorMsg);
            }
        });
    }
}

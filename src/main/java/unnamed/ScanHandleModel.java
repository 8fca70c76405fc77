/*
 * Carries out the actions a decoded scan asks for and reports each outcome as a result code.
 * handleRouteAction dispatches on a link host: add a device by code, add a virtual device, open a
 * URL, signal a panel open, or start QR login. handleScanResult sends free text to the QR parse
 * API and sorts the reply into bind-flow data or raw text. After a device is added, the device is
 * queried before success is posted. ScanPresenter.handleMessage has a case for every code posted
 * here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;
import com.tuyasmart.stencil.bean.CommonDeviceBean;
import com.tuyasmart.stencil.bean.DevVirtualAdd;
import com.tuyasmart.stencil.bean.scan.ScanBean;

import java.util.Map;

public class ScanHandleModel extends BaseModel {

    private final UserExBusiness userExBusiness;
    private final DeviceCodeBusiness deviceCodeBusiness;
    private final QrCodeParseBusiness qrCodeParseBusiness;
    private final VirtualDeviceBusiness virtualDeviceBusiness;
    /**
     * Used for toasts and for opening schemes.
     */
    private Context context;

    public ScanHandleModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        this.context = context;
        virtualDeviceBusiness = new VirtualDeviceBusiness();
        userExBusiness = new UserExBusiness();
        deviceCodeBusiness = new DeviceCodeBusiness();
        qrCodeParseBusiness = new QrCodeParseBusiness();
    }

    /**
     * Returns true when the host is one of the five handled here. It returns false for a blank or
     * unknown host, so the caller can fall back to opening the link as a scheme. queryParams must
     * not be null for any handled host except panelos.
     */
    public boolean handleRouteAction(String host, Map<String, String> queryParams) {
        if (!TextUtils.isEmpty(host)) {
            switch (host) {
                case "addDevice":
                    // A missing key gives null, and addDeviceByCode then falls back from devId to
                    // uuid.
                    addDeviceByCode(queryParams.get("uuid"), queryParams.get("devId"));
                    return true;
                case "addVirtualDev":
                    addVirtualDevice(queryParams.get("productId"), queryParams.get("token"), queryParams.get("configInfo"));
                    return true;
                case "browser":
                    openUrl(queryParams);
                    return true;
                case "panelos":
                    // No request is made here: code 10 returns at once, and the presenter reads
                    // devId from its own parsed query parameters.
                    resultSuccess(10, null);
                    return true;
                case "qrLogin":
                    // The token is handed to the QR login route in a Bundle, and the route is
                    // built from the current app scheme.
                    Bundle bundle = new Bundle();
                    String token = queryParams.get("token");
                    bundle.putString("token", token);
                    RouteUtils.openScheme(context,
                            RouteUtils.getCurrentScheme() + "://login_qrlogin", bundle, 9);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @SuppressLint("JavaChineseString")
    private void addVirtualDevice(String productId, String token, final String configInfo) {

        // The device is added to the home that the family service reports as current when this
        // call is made.
        long currentHomeId = ((AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName())).getCurrentHomeId();
        virtualDeviceBusiness.addVirtualDevice(currentHomeId, productId, token, new Business.ResultListener<DevVirtualAdd>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DevVirtualAdd data, String apiName) {
                resultError(10000,
                        bizResponse.getErrorCode(),
                        bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, final DevVirtualAdd data, String apiName) {
                ToastUtil2.showLongToast(context, R.string.ty_virtual_device_add_succ);
                // Stores a per-device boolean that is true only when configInfo is exactly "true",
                // under a fixed prefix joined with the new device id.
                AppPreferences.set("tyrct_universal_panel" + data.getDevId(), TextUtils.equals(configInfo, "true"));
                // Success (code 3 with the new id) is posted only after this device query
                // succeeds. A query error is reported as 10000, the same code as a failed add.
                TuyaHomeSdk.getDataInstance().queryDev(data.getDevId(), new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        resultSuccess(3, data.getDevId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(10000, errorCode, errorMessage);
                    }
                });
            }
        });
    }

    @SuppressLint("JavaChineseString")
    private void addDeviceByCode(String uuid, String inPuuid) {
        // Example: uuid "A" with no devId sends puuid "A"; with devId "B" the request carries uuid
        // "A" and puuid "B".
        final String puuid = TextUtils.isEmpty(inPuuid)?uuid:inPuuid;
        deviceCodeBusiness.addDeviceByCode(uuid, puuid, StatusBarUtil.getTimeZoneId(), new Business.ResultListener<CommonDeviceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CommonDeviceBean data, String apiName) {
                resultError(10000, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CommonDeviceBean data, String apiName) {
                // The id posted with code 2 comes from the queried DeviceBean, and the presenter
                // handles code 2 in finishWithDevice.
                TuyaHomeSdk.getDataInstance().queryDev(data.getDevId(), new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        resultSuccess(2,result.getDevId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(10000,errorCode,errorMessage);

                    }
                });

            }
        });
    }

    private void openUrl(Map<String, String> queryParams) {
        String jumpUrl = queryParams.get("url");
        // A blank or missing url does nothing, yet handleRouteAction still returns true for the
        // browser host.
        if (!TextUtils.isEmpty(jumpUrl)) {
            RouteUtils.openScheme(context,jumpUrl);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the four business fields.
        virtualDeviceBusiness.onDestroy();
        deviceCodeBusiness.onDestroy();
        userExBusiness.onDestroy();
        qrCodeParseBusiness.onDestroy();
    }

    public void handleScanResult(final String scanResult) {
        // The text is parsed on the server, and the outcome is posted as code 4, 5 or 6.
        new QrCodeParseBusiness().queryQrCode(scanResult, new Business.ResultListener<ScanBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ScanBean data, String apiName) {
                // An unrecognized protocol is not treated as an error: the raw text is posted as 6
                // so the presenter shows it. Any other error posts 4.
                if (bizResponse.getErrorCode().equals("QR_PROTOCOL_NOT_RECOGNIZED")) {
                    resultSuccess(6, scanResult);
                } else {
                    resultError(4, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ScanBean data, String apiName) {
                // A null bean or a null action name posts nothing. Only the three network-connect
                // action names post the whole ScanBean as 5.
                if (data != null && data.getActionName() != null) {
                    if (data.getActionName().equals("device_net_conn")||data.getActionName().equals("device_net_conn_multi_ver")
                            ||data.getActionName().equals("device_net_conn_bind_nb")) {
                        //设备扫描绑定
                        resultSuccess(5,data);
                    } else {
                        // Any other recognized action posts the raw scanned text, the same as an
                        // unrecognized protocol.
                        resultSuccess(6,scanResult);
                    }
                }
            }

        });
    }
}

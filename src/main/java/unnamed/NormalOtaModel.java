/*
 * Drives a firmware update for one device through the home SDK's OTA client and turns the client's
 * events into numeric status codes for the control model. initRequest finds the cached device bean
 * and builds the client. attachListener must then be called to receive progress, success, failure
 * and timeout events, which are forwarded on the UI thread. startOta starts the update only if the
 * device is online in the cloud, and otherwise reports status 10 with a network error message.
 * onDestroy detaches the listener and drops the client and the control model.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class NormalOtaModel extends OtaModel implements IOtaListener {
    DeviceBean deviceBean;
    ITuyaOta otaClient;

    public NormalOtaModel(Context context, String devId) {
        // The superclass constructor already invokes this class's initRequest through dynamic
        // dispatch, and the call below runs it again once this constructor body is reached.
        super(context, devId);
        initRequest();

    }

    public NormalOtaModel(Context context, SafeHandler handler, String devId, IOTAView.IOTAControlModel controlModel) {
        super(context, handler, devId, controlModel);
        initRequest();

    }

    @Override
    public void initRequest() {

        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // With no cached device, otaClient and otaRequest stay unset. The OTA client calls below
        // check for a null client, and startOta takes the error path because the online check
        // fails.
        if (deviceBean == null) {
            L.d("OTANormalModel", "devicebean == null");
            return;
        }
        if (deviceBean.isZigBeeSubDev()) {
            // A ZigBee sub-device is reached through its mesh and node ids. Every other device is
            // addressed by devId alone.
            otaClient = TuyaHomeSdk.newOTAInstance(deviceBean.getMeshId(), devId, deviceBean.getNodeId());
        } else {
            otaClient = TuyaHomeSdk.newOTAInstance(devId);
        }
        otaRequest = new OtaRequest();
    }

    @Override
    public void attachListener() {
        if (otaClient != null) {
            // Until this is called, the callbacks in this class never fire for the client.
            otaClient.setOtaListener(this);
        }

    }

    public void setControlModel(IOTAView.IOTAControlModel controlModel) {
        this.controlModel = controlModel;
    }

    @Override
    public void queryUpgradeInfo(final IUpdateInfoParse parser) {
        if (otaClient != null) {
            // The outcome is passed on as is: the info list on success, or the code and message on
            // failure. Nothing is sent when the client or the parser is null.
            otaClient.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                    if (parser != null) {
                        parser.onReceivedInfo(upgradeInfoBeans);
                    }
                }

                @Override
                public void onFailure(String code, String error) {
                    if (parser != null) {
                        parser.onError(code, error);
                    }
                }
            });
        }
    }

    @Override
    public void startOta() {
        // For a cached online device otaClient is non-null, because initRequest created it after
        // finding the bean.
        if (isDeviceCloudOnline()) {
            otaClient.startOta();
            if (controlModel != null) {
                // Status 0 is reported right after the start call, without waiting for the device.
                controlModel.onStatusChanged(0, -1, devId, null);
            }
        } else {
            if (controlModel != null) {
                // A Bluetooth device whose product also has Wi-Fi gets the dual-mode network
                // message. All other offline devices get the general one.
                if (isBluetoothWithWifi()) {
                    controlModel.onStatusChanged(10, -1, devId, new Result(null, mContext.getString(R.string.dualmode_equipment_network_error)));
                } else {
                    controlModel.onStatusChanged(10, -1, devId, new Result(null, mContext.getString(R.string.equipment_network_error)));
                }

            }
        }

    }

    @Override
    public void onSuccess(final int type) {
        L.d("OTANormalModel", "ota onsuccess type:" + type);

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null) {
                    controlModel.onStatusChanged(3, type, devId, null);
                }
            }
        });
    }

    @Override
    public void onFailure(final int type, String code, String error) {
        L.d("OTANormalModel", "ota failed type:" + type);

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null) {
                    controlModel.onStatusChanged(2, type, devId, null);
                }
            }
        });
    }

    @Override
    public void onProgress(final int type, final int progress) {
        L.d("OTANormalModel", "ota onsuccess progress:" + progress);

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null) {
                    // The progress value goes in the Result slot as an Integer. Other events pass
                    // null there.
                    controlModel.onStatusChanged(1, type, devId, progress);
                }
            }
        });
    }

    @Override
    public void onTimeout(final int type) {
        L.d("OTANormalModel", "ota ontimeout");

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null) {
                    // A timeout is reported as its own status, 11, separate from failure, which is
                    // 2.
                    controlModel.onStatusChanged(11, type, devId, null);
                }
            }
        });
    }


    private boolean isDeviceCloudOnline() {
        return deviceBean != null && deviceBean.isCloudOnline();
    }

    private boolean isBluetoothWithWifi() {
        return deviceBean != null && deviceBean.isBluetooth() && deviceBean.getProductBean() != null && deviceBean.getProductBean().hasWifi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
        if (otaClient != null) {
            // The listener is removed before the client is destroyed, so no further events reach
            // this model.
            otaClient.setOtaListener(null);
            otaClient.onDestroy();
        }
        controlModel = null;

        otaClient = null;
    }


    public void queryUpgradeProgress(String devId, int type, final ITuyaResultCallback<OTAProgressBean> callback) {
        // Uses the otaRequest made in initRequest, which exists only if the device bean was found.
        // The callback must not be null.
        otaRequest.getUpgradeProgress(devId, type, new Business.ResultListener<OTAProgressBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, OTAProgressBean bean, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, OTAProgressBean bean, String apiName) {
                callback.onSuccess(bean);
            }
        });
    }

}

/*
 * Model for a base station or recorder. On construction it fetches the gateway's sub-devices,
 * sorts them by node id for nvr and dvr gateways, and posts the list to the handler with code
 * 9000. It extends the shared device event handling with siren results and device removal. Siren
 * calls are passed through to the parent's camera object, and sub-device listener calls go to the
 * SDK's gateway instance.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.station.contract.CameraStationContract;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 摄像机
 */
public class CameraGatewayModel extends BaseCameraModel implements CameraStationContract.ICameraStationModel {

    /**
     * The same list object is cleared and refilled on each successful fetch and is the object sent
     * in the 9000 message. A receiver that keeps it therefore sees later refills.
     */
    private List<DeviceBean> subDevices = new ArrayList<>();

    public CameraGatewayModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        requestSubDevList(devId);
    }

    @Override
    public boolean isNvrOrDvr(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        return category.equals("nvr") || category.equals("dvr");
    }

    @Override
    public void requestSubDevList(final String devId) {
        // The category is checked once, before the asynchronous request, and captured for the
        // callback.
        final boolean isNvrOrDvr = isNvrOrDvr(devId);
        TuyaHomeSdk.newGatewayInstance(devId).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {

            @Override
            public void onSuccess(List<DeviceBean> result) {

                subDevices.clear();
                if (isNvrOrDvr) {
                    // sort by the numeric value of the last three characters of the node id
                    Collections.sort(result, new Comparator() {

                        @Override
                        public int compare(Object o1, Object o2) {
                            int diff = 0;
                            try {
                                DeviceBean device1 = (DeviceBean) o1;
                                DeviceBean device2 = (DeviceBean) o2;
                                String nodeId1 = device1.getNodeId();
                                String nodeId2 = device2.getNodeId();
                                diff = Integer.parseInt(nodeId1.length() >= 3 ? nodeId1.substring(nodeId1.length() - 3) : nodeId1)
                                        - Integer.parseInt(nodeId2.length() >= 3 ? nodeId2.substring(nodeId2.length() - 3) : nodeId2);
                                if (diff > 0) {
                                    return 1;
                                } else if (diff < 0) {
                                    return -1;
                                }
                            } catch (Exception e2) {
                            }
                            return diff;
                        }
                    });
                }
                subDevices.addAll(result);
                // arg1 0 marks success, with the list as object. On error, arg1 is 1 and there is
                // no object.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(9000, 0, subDevices));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(9000, 1));
            }
        });
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // The parent already opens the home screen on DEVICE_REMOVE, so a removal triggers both
        // that and the 9020 message sent here.
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case STATION_ALERT_SIREN: {
                handleSirenEvent(notifyModel);
            }
            break;
            case DEVICE_REMOVE: {
                mHandler.sendEmptyMessage(9020);
            }
            break;
            default:
        }
    }

    private void handleSirenEvent(CameraNotifyModel notifyModel) {
        // Only siren results whose extra value equals this object's identity hash code are
        // reported; results tagged for other instances are ignored.
        if (notifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        // Status 1 reports success for code 2005 with the payload. Any other status reports the
        // event's error code and message.
        if (notifyModel.getStatus() == 1) {
            resultSuccess(2005, notifyModel.getPayload());
        } else {
            resultError(2005, notifyModel.getErrorCode(), notifyModel.getErrorMsg());
        }
    }

    @Override
    public void registerSubDevListener(final String gwId, ISubDevListener subDevListener) {
        TuyaHomeSdk.newGatewayInstance(gwId).registerSubDevListener(subDevListener);
    }

    @Override
    public void unRegisterSubDevListener(final String gwId) {
        TuyaHomeSdk.newGatewayInstance(gwId).unRegisterSubDevListener();
    }

    @Override
    public boolean isSirenOpen() {
        // The siren methods answer false or do nothing when the parent's camera object is absent.
        if (camera == null)
            return false;
        return camera.isSirenOpen();
    }

    @Override
    public void setSirenOpen(boolean open) {
        if (camera == null)
            return;
        camera.setSirenOpen(open);
    }

    @Override
    public boolean isSirenSupported() {
        if (camera == null)
            return false;
        return camera.isSirenSupported();
    }

    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public boolean isShare() {
        return super.isShare();
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}

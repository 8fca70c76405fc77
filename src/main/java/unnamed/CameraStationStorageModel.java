/*
 * Issues SD card commands for a station device through the parent's camera object and relays their
 * results to the handler. Each command runs only when the camera exists and reports support for
 * it. Results arrive later as notify events, which are filtered to this instance and mapped to
 * handler codes with arg1 0 for a payload and 1 for none.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.station.contract.CameraStationDeviceStorageContract;

public class CameraStationStorageModel extends BaseCameraModel implements CameraStationDeviceStorageContract.ICameraStationDeviceStorageModel {

    public CameraStationStorageModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
    }

    @Override
    public void querySdStatus(int defaultSwitch) {
        if (camera == null)
            return;
        if (camera.isSdStatusSupported()) {
            camera.querySdStatus();
        }
    }

    @Override
    public void formatSd(int defaultSwitch) {
        if (camera == null)
            return;
        if (camera.isSdFormatSupported()) {
            camera.formatSd();
        }
    }

    @Override
    public void querySdFormatState(int defaultSwitch) {
        if (camera == null)
            return;
        if (camera.isSdFormatStateSupported()) {
            camera.querySdFormatState();
        }
    }

    @Override
    public void querySdStorage(int defaultSwitch) {
        if (camera == null)
            return;
        if (camera.isSdStorageSupported()) {
            camera.querySdStorage();
        }
    }

    @Override
    public boolean isSdUmountSupported() {
        if (camera != null) {
            return camera.isSdUmountSupported();
        }
        return false;
    }

    @Override
    public void umountSd() {
        if (camera == null)
            return;
        if (camera.isSdUmountSupported()) {
            camera.umountSd();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // The shared device handling runs first for every event, including events tagged for other
        // instances.
        super.onEventMainThread(notifyModel);
        // Results carrying another object's identity hash code are ignored here.
        if (notifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        // Status, format, format state, storage and unmount results map to codes 9010, 9011, 9012,
        // 9013 and 9021. Other actions are ignored.
        switch (notifyModel.getAction()) {
            case STATION_SD_STATUS: {
                sendStorageResult(9010, notifyModel.getPayload());
            }
            break;
            case STATION_SD_FORMAT: {
                sendStorageResult(9011, notifyModel.getPayload());
            }
            break;
            case STATION_SD_FORMAT_STATE: {
                sendStorageResult(9012, notifyModel.getPayload());
            }
            break;
            case STATION_SD_STORAGE: {
                sendStorageResult(9013, notifyModel.getPayload());
            }
            break;
            case STATION_SD_UMOUNT: {
                sendStorageResult(9021, notifyModel.getPayload());
            }
        }
    }

    /**
     * A non-null payload is sent with arg1 0 and the payload as object. A null payload is reported
     * with arg1 1 and no object.
     */
    private void sendStorageResult(int code, Object data) {
        if (data != null) {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(code, 0, data));
        } else {
            mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(code, 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }
}

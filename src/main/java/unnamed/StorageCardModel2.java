/*
 * Builds the storage card settings list and turns card actions and notify events into handler
 * messages. The function list is rebuilt on each getDisplayableItemList call, and the click,
 * switch and check routers search the list from the last build, so nothing is routed before the
 * first build. Request methods call the camera and return at once; their results arrive as events
 * that handleStorageEvent maps to messages 2060 to 2063, or to success and error results. Record
 * setting events post 1203 and then 1679 or 1680.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.IStorageCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡Model
 *
 */
public class StorageCardModel2 extends OtaCameraModel implements IStorageCardModel {
    /**
     * The same instance is returned to every caller and refilled on each refresh.
     */
    private List<IDisplayableItem> storageItems = new ArrayList<>();
    /**
     * Empty until the first refresh; its order decides which function a prefix match in
     * onCheckFunc reaches.
     */
    private List<ICameraFunc> storageFuncs = new ArrayList<>();

    public StorageCardModel2(Context context, SafeHandler mHandler, String devid) {
        super(context, devid, mHandler);
    }

    private void addStorageFuncs() {
        storageFuncs.add(new RecordModelFunc(camera));
        storageFuncs.add(new SdCardRecordSwitchFunc2(camera));
        storageFuncs.add(new SdCardRecordLoopFunc(camera));
        storageFuncs.add(new SdCardRecordMuteFunc(camera));
        storageFuncs.add(new RecordAlarmFunc(118, camera));
        storageFuncs.add(new RecordAlarmTimerFunc(119, camera));
        storageFuncs.add(new SdCardFormatFunc2(camera));
    }

    private void refreshItems() {
        // Clearing first keeps repeated calls from stacking duplicate functions and items.
        storageFuncs.clear();
        addStorageFuncs();
        storageItems.clear();
        for (ICameraFunc func : storageFuncs) {
            if (func.isFuncSupported()) {
                storageItems.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    @Override
    public boolean isSdCardAvailable() {
        return camera.p();
    }

    @Override
    public void requestSdCardStatus() {
        // The status request is sent only when ak() is true; otherwise nothing is sent and no
        // event follows from this call.
        if (camera.ak()) {
            camera.h();
        }
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemList() {
        refreshItems();
        return storageItems;
    }

    @Override
    public void onClickFunc(String funcId) {
        for (ICameraFunc func : storageFuncs) {
            // Click and switch need an exact id match, while onCheckFunc also accepts ids that
            // begin with a function's id.
            if (func.getCameraFuncId().equals(funcId)) {
                func.onItemOperated(funcId, ICameraFunc.a.CLICK, false, mHandler);
                break;
            }
        }
    }

    @Override
    public void onSwitchFunc(String funcId, boolean isChecked) {
        for (ICameraFunc func : storageFuncs) {
            if (func.getCameraFuncId().equals(funcId)) {
                func.onItemOperated(funcId, ICameraFunc.a.SWITCH, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onCheckFunc(final String funcId, boolean isChecked) {
        for (ICameraFunc func : storageFuncs) {
            // The first exact or prefix match in list order wins; for example, with ids A and AB
            // listed in that order, AB_1 reaches A.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, ICameraFunc.a.CHECK, isChecked, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case MOTION_MONITOR:
                // For MOTION_MONITOR only the RECORD_NATIVE sub-action is handled: status 1 gives
                // result 111, and any other status gives result 112 with the error code and the
                // payload cast to String, which must be a String or null.
                if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.RECORD_NATIVE) {
                    if (cameraNotifyModel.getStatus() == 1) {
                        resultSuccess(111, null);
                    } else {
                        resultError(112, cameraNotifyModel.getErrorCode(), (String) cameraNotifyModel.getPayload());
                    }
                }
                break;
            case SDCARD:
                handleStorageEvent(cameraNotifyModel);
                break;
            case RECORD_MODEL:
            case SDCARD_RECORD_SWITCH:
            case SDCARD_RECORD_MUTE_SWITCH:
            case SDCARD_RECORD_LOOP_SWITCH:
                // 1203 is posted before the status message for all four record settings.
                mHandler.sendEmptyMessage(1203);
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
            default:
                break;
        }
    }

    private void handleStorageEvent(final CameraNotifyModel cameraNotifyModel) {
        // For the four progress-style sub-actions, status 1 maps to arg1 0 and status 2 to arg1 1,
        // and any other status posts nothing. UMOUNT instead treats every status other than 1 as
        // an error.
        CameraNotifyModel.CameraSubAction subAction = cameraNotifyModel.getSubAction();
        switch (subAction) {
            case REQUEST_STORAGE:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        // Request success carries the payload, and failure carries the error
                        // message instead.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2060, 0, cameraNotifyModel.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2060, 1, cameraNotifyModel.getErrorMsg()));
                }
                break;
            case SDCARD_STATUS:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 0, cameraNotifyModel.getPayload()));
                        break;
                    case 2:
                        // Unlike the other sub-actions, an SDCARD_STATUS failure carries the
                        // payload, not the error message.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2061, 1, cameraNotifyModel.getPayload()));
                }
                break;
            case FORMAT:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        // Format success sends only arg1 0, with no object.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2063, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2063, 1, cameraNotifyModel.getErrorMsg()));
                        break;
                }
                break;
            case PROGRESS:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 0, cameraNotifyModel.getPayload()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2062, 1, cameraNotifyModel.getErrorMsg()));
                        break;
                }
                break;
            case UMOUNT:
                switch (cameraNotifyModel.getStatus()) {
                    case 1:
                        resultSuccess(113, null);
                        break;
                    default:
                        // The payload is cast to String for the error text, so it must be a String
                        // or null.
                        resultError(114, cameraNotifyModel.getErrorCode(), (String) cameraNotifyModel.getPayload());
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestStorage() {
        // These request calls are skipped when no camera is attached, and then no event or message
        // follows.
        if (camera != null) {
            camera.g();
        }
    }

    @Override
    public void formatSdCard() {
        if (camera != null) {
            camera.d();
        }
    }

    @Override
    public void unmountSdCard() {
        if (camera != null) {
            camera.unmountSdCard();
        }
    }

    // 格式化进度
    @Override
    public void requestFormatProgress() {
        // Like the other requests, the progress result comes back later as a PROGRESS event,
        // mapped to message 2062.
        if (camera != null) {
            camera.i();
        }
    }

    @Override
    public String getDevId() {
        String devId = null;
        // Returns null until a device is attached.
        if (device != null) {
            devId = device.getDevId();
        }
        return devId;
    }
}

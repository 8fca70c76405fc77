/*
 * Builds CameraNotifyModel events for a device, logs them and posts them through EventBusHelper.
 * Every sender goes through buildEvent, which sets device id, action, sub-action, status and extra
 * value, and then through dispatchEvent. Plain events and events with a payload are sent with
 * status 1. Events carrying an error code and message use status 2.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

public class CameraEventSender {
    public static void sendEvent(String devId, CameraAction cameraAction, CameraSubAction subAction, int extraValue) {
        sendEventInternal(devId, cameraAction, subAction, 1, extraValue);
    }

    public static void sendEventWithData(String devId, CameraAction cameraAction, CameraSubAction subAction, Object obj, int extraValue) {
        sendEventWithPayload(devId, cameraAction, subAction, 1, obj, extraValue);
    }

    /**
     * Example: sendEventWithParams(id, TALK, START, "e1", "msg", 0) yields status 2, errorCode
     * "e1" and errorMsg "msg". These fields are set before dispatch, so subscribers see them.
     */
    public static void sendEventWithParams(String devId, CameraAction cameraAction, CameraSubAction subAction, String errorCode, String errorMsg, int extraValue) {
        CameraNotifyModel cameraNotifyModel = buildEvent(devId, cameraAction, subAction, 2, extraValue);
        cameraNotifyModel.setErrorCode(errorCode);
        cameraNotifyModel.setErrorMsg(errorMsg);
        dispatchEvent(cameraNotifyModel);
    }

    private static CameraNotifyModel buildEvent(String devId, CameraAction cameraAction, CameraSubAction subAction, int status, int extraValue) {
        CameraNotifyModel cameraNotifyModel = new CameraNotifyModel(devId);
        cameraNotifyModel.setSubAction(subAction);
        cameraNotifyModel.setAction(cameraAction);
        cameraNotifyModel.setStatus(status);
        cameraNotifyModel.setExtraValue(extraValue);
        return cameraNotifyModel;
    }

    private static void sendEventInternal(String devId, CameraAction cameraAction, CameraSubAction subAction, int status, int extraValue) {
        dispatchEvent(buildEvent(devId, cameraAction, subAction, status, extraValue));
    }

    private static void sendEventWithPayload(String devId, CameraAction cameraAction, CameraSubAction subAction, int status, Object payload, int extraValue) {
        CameraNotifyModel cameraNotifyModel = buildEvent(devId, cameraAction, subAction, status, extraValue);
        cameraNotifyModel.setPayload(payload);
        dispatchEvent(cameraNotifyModel);
    }

    /**
     * Logs the model's toString under the CameraKestrel tag before handing it on; EventBusHelper
     * logs the same model again.
     */
    private static void dispatchEvent(CameraNotifyModel cameraNotifyModel) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("sendEvent ");
        stringBuilder.append(cameraNotifyModel);
        L.d("CameraKestrel", stringBuilder.toString());
        EventBusHelper.postCameraMessage(cameraNotifyModel);
    }
}

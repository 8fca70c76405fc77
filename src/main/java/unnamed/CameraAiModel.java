/*
 * Exposes a camera's AI detection switch and reports which AI features are enabled, reading
 * everything from the device manager set up by the parent class. When that manager could not be
 * created, reads return false or NONE and writes do nothing.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

public class CameraAiModel extends CameraDeviceModel {

    public CameraAiModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
    }

    public boolean isAiEnabled() {
        if (deviceManager == null)
            return false;
        return deviceManager.isAiDetectEnabled();
    }

    public void setAiEnabled(boolean on) {
        if (deviceManager == null)
            return;
        deviceManager.setAiDetectEnabled(on);
    }

    /**
     * The two flags map to one value. Both on gives ALL, only the service flag gives SERVICE, only
     * face recognition gives FACE, and neither flag or no manager gives NONE.
     */
    public AiMode getAiMode() {
        AiMode aiMode = AiMode.NONE;
        if (deviceManager != null) {
            boolean serviceAble = deviceManager.isAiServiceEnabled();
            boolean faceAble = deviceManager.isFaceRecognitionEnabled();
            if (serviceAble && faceAble) {
                aiMode = AiMode.ALL;
            } else if (serviceAble) {
                aiMode = AiMode.SERVICE;
            } else if (faceAble) {
                aiMode = AiMode.FACE;
            }
        }
        return aiMode;
    }

    public enum AiMode {
        ALL,
        SERVICE,
        FACE,
        NONE
    }
}

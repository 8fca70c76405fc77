/*
 * Holds the doorbell chime type and volume for BellTypePresenter. It reads and writes them through
 * mMqttCamera and reports changes on the shared handler. Run loadChimeState before trusting the
 * getters: until then the range defaults to 0 through Integer.MAX_VALUE and the type to NONE.
 * applyChimeState pushes the chosen state, and a CHIME_SIGNAL event reports the outcome as message
 * 103.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.whitepanel.model.ICameraChimeModel;

public class ChimeTypeModel extends BaseCameraModel2 implements ICameraChimeModel {

    private ChimeType chimeType = ChimeType.NONE;
    private int chimeValue = 0;
    private int maxChime = Integer.MAX_VALUE;
    private int minChime = 0;

    public ChimeTypeModel(Context context, SafeHandler mHandler, String mDevId) {
        super(context, mDevId, mHandler);
    }

    /**
     * 加载铃声dp等
     */
    public void loadChimeState() {
        //初始化属性
        if (mMqttCamera.aE()) {
            // The value from aI() is compared with each type's dp value, and an unmatched value
            // leaves the type unchanged.
            String type = (String) mMqttCamera.aI();
            if (ChimeType.MECHIANEL.getDpValue().equals(type)) {
                chimeType = ChimeType.MECHIANEL;
            } else if (ChimeType.DIGITAL.getDpValue().equals(type)) {
                chimeType = ChimeType.DIGITAL;
            } else if (ChimeType.WITHOUT.getDpValue().equals(type)) {
                chimeType = ChimeType.WITHOUT;
            }
        }

        if (mMqttCamera.aF()) {
            // The range and current value are read together, only when aF() is true, the same
            // check isChimeSupported uses.
            maxChime = (Integer) mMqttCamera.aG();
            minChime = (Integer) mMqttCamera.aH();
            chimeValue = (Integer) mMqttCamera.aK();
        }

    }

    /**
     * 应用铃音
     */
    public void applyChimeState() {
        // With type NONE nothing is sent at all, not even the volume.
        if (chimeType == ChimeType.NONE) {
            return;
        }
        mMqttCamera.a(chimeType);
        if (chimeType == ChimeType.DIGITAL) {
            //只有数字铃声才会有铃声音量设置
            if (mMqttCamera.aF()) {
                mMqttCamera.c(chimeValue);
            }
        }
    }

    /**
     * 获取最大铃声值
     */
    public int getMaxChime() {
        return maxChime;
    }

    /**
     * 获取最小铃声值
     */
    public int getMinChime() {
        return minChime;
    }

    /**
     * 是否支持铃声音量dp
     */
    public boolean isChimeSupported() {
        return mMqttCamera.aF();
    }

    public void setChimeType(ChimeType type) {
        chimeType = type;
        // Storing any type other than NONE sends 102, which the presenter uses to enable confirm.
        // NONE is stored without a message.
        if (type != ChimeType.NONE) {
            mHandler.sendEmptyMessage(102);
        }
    }

    /**
     * 铃声音量
     */
    public int getChimeValue() {
        return chimeValue;
    }

    /**
     * 设置铃声音量值
     */
    public void setChimeValue(int value) {
        //值不相等才设置
        if (chimeValue != value) {
            // There is no range check here. BellTypePresenter checks the bounds before calling.
            chimeValue = value;
            mHandler.sendEmptyMessage(101);
        }
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case CHIME_SIGNAL:
                // Status 1 maps to arg1 0 and any other status to arg1 1, the form
                // BellTypePresenter reads.
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }
}

/*
 * A settings entry whose title is the ipc_ai_fr string. It is offered only when deviceManager.bm()
 * returns true, and its rows come unchanged from BaseSettingItem, which is built with the
 * constructor's offset.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class AiFaceRecognitionFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager deviceManager;

    public AiFaceRecognitionFunc(ITuyaMqttCameraDeviceManager deviceManager, int offset) {
        super(offset);
        this.deviceManager = deviceManager;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.bm();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        // The override adds nothing: it returns the parent's rows as they are.
        return super.getDisplayableItems(context);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_ai_fr;
    }

}

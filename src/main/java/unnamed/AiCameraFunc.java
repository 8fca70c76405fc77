/*
 * Settings-panel entry titled by the ipc_ai_fr string. It is shown only when a device manager was
 * given and its bm() check passes, and any operation on it posts the constructor's message id
 * through the base class handler path.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class AiCameraFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public AiCameraFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageId) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public boolean isSupported() {
        // The null check lets a caller build this entry without a manager; the entry is then
        // simply hidden.
        return deviceManager != null && deviceManager.bm();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = super.buildItems(context);
        // Index 0 places the spacer above the title row that super.buildItems created.
        items.add(0, new SpaceItem2());
        return items;
    }

    @Override
    public int q_() {
        return R.string.ipc_ai_fr;
    }
}

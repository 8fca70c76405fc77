/*
 * Title entry labelled by ipc_electric_title, shown when the manager's al() check passes. It puts
 * a spacer row above its title, and taps post the given message id through the base class.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class ElectricFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public ElectricFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageId) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = super.buildItems(context);
        // Index 0 puts the spacer before the title row from super.buildItems.
        items.add(0, new SpaceItem2());

        return items;
    }

    @Override
    public boolean isSupported() {
        return deviceManager.al();
    }

    @Override
    public int q_() {
        return R.string.ipc_electric_title;
    }
}

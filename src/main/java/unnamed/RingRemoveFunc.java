/*
 * Entry for ring removal, shown when aw() passes. It builds a spacer followed by a header row in
 * place of the base title row, while taps still post the given message id through the base class.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class RingRemoveFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public RingRemoveFunc(int messageId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items  = new ArrayList<>();
        // The spacer goes first, so the header sits below a gap.
        items.add(new SpaceItem2());

        items.add(PanelItemFactory.createHeaderItem(getFuncId(),context.getString(q_())));

        return items;
    }

    @Override
    public int q_() {
        return R.string.ipc_setting_ring_remove;
    }

    @Override
    public boolean isSupported() {
        return deviceManager.aw();
    }
}

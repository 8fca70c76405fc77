/*
 * Panel entry for the chime setting, shown when aE() passes. Its row subtitle names the current
 * chime type, found by matching the manager's aI() value against each ChimeType's dp value. Taps
 * post the message id through the base class.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class ChimeFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public ChimeFunc(ITuyaMqttCameraDeviceManager deviceManager, final int messageId) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public int q_() {
        return R.string.ipc_panel_setting_chime;
    }

    @Override
    public boolean isSupported() {
        return deviceManager.aE();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {

        String subTitle = null;

        // msg and e are parallel arrays: index i of msg holds the label for the chime type at
        // index i of e, so both must keep the same order and length.
        int[] msg = new int[]{R.string.ipc_chime_type_mechanical,R.string.ipc_chime_type_digital,R.string.ipc_chime_type_without};
        ChimeType[] e = new ChimeType[]{ChimeType.MECHIANEL,ChimeType.DIGITAL,ChimeType.WITHOUT};
        if (deviceManager.aE()) {
            final String curValue = (String)deviceManager.aI();
            // The scan runs from the last type back to the first and stops at the first dp value
            // that ends with the current value, so WITHOUT is tested before DIGITAL and MECHIANEL.
            // With no match the subtitle stays null.
            for(int i=e.length-1;i>=0;i--){
                String s = e[i].getDpValue();
                if(s.endsWith(curValue)){
                    subTitle = context.getString(msg[i]);
                    break;
                }
            }
        }

        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createItem(getFuncId(),context.getString(q_()), subTitle, PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE ,true));
        return items;
    }
}

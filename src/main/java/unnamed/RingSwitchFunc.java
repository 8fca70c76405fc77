/*
 * Entry row for ring settings, preceded by a spacer and offered only when the chime type is
 * digital. It keeps its own manager reference and a hidden flag fixed at construction. It
 * overrides neither onItemAction nor getFuncName, so both come from BaseSettingItem.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RingSwitchFunc extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager manager;
    private boolean hidden;


    public RingSwitchFunc(ITuyaMqttCameraDeviceManager manager, int msgWhat, boolean hidden) {
        super(msgWhat);
        this.manager = manager;
        this.hidden = hidden;
    }


    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // The spacer goes first so it sits above the row.
        list.add(new SpaceItem());
        list.add(ItemFactory.createButtonMessageItem(getFuncName(), context.getString(getTitleRes()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_ring;
    }


    @Override
    public boolean isAvailable() {
        // All three conditions must hold: aw() is true, the row is not hidden, and aI() equals
        // ChimeType.DIGITAL's dp value.
        return manager.aw() && !hidden && ChimeType.DIGITAL.getDpValue().equals(manager.aI());
    }
}

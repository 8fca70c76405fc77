/*
 * Shows a spacer followed by one button titled ipc_setting_ring_remove. It is visible only when
 * manager.aw() and the enabled flag passed at construction are both true. The button's id comes
 * from the inherited getCameraFuncId.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RingRemoveFunc2 extends BaseSettingItem {

    private boolean enabled;
    private ITuyaMqttCameraDeviceManager manager;
    public RingRemoveFunc2(ITuyaMqttCameraDeviceManager deviceManager, int nMsgWhat, boolean enabled) {
        super(nMsgWhat);
        this.enabled=enabled;
        this.manager=deviceManager;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(new SpaceItem());
        IDisplayableItem ringRemoveItem = ItemFactory.createButtonItem(getCameraFuncId(), context.getString(getTitleStringRes()));
        itemList.add(ringRemoveItem);
        return itemList;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_setting_ring_remove;
    }

    @Override
    public boolean isFuncSupported() {

        // aw() is evaluated first, so manager must be non-null even when enabled is false.
        return manager.aw() && enabled;
    }
}

/*
 * Shows a row with the rename title and the current device name as its value, which callers can
 * change through setDeviceName.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class RenameDeviceFunc extends BaseTitleCameraFunc {

    /**
     * Seeded from the constructor's first argument and replaced by setDeviceName; getItems reads
     * it on each call, so an update shows on the next rebuild.
     */
    private String deviceName;

    public RenameDeviceFunc(String devId, int titleRes) {
        super(titleRes);
        deviceName = devId;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    @Override
    public int getTitleRes() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        CheckableEnabledItem item = PanelItemFactory.createItem(getKey(),
                context.getString(getTitleRes()),
                deviceName,
                PositionedItem.Position.START,
                CheckableEnabledItem.State.NONE,
                true);
        items.add(item);
        return items;
    }

}

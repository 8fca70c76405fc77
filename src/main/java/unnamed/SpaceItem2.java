package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

/**
 * Spacer entry whose key is the same constant for every instance and whose update never reports a
 * change.
 */
public class SpaceItem2 implements IDisplayableItem {
    @Override
    public boolean update(Object[] payloads) {
        return false;
    }

    @Override
    public String getKey() {
        return "ID_SPACE_ITEM";
    }
}

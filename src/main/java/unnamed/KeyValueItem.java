/*
 * Key/value list entry filled only by its constructor. update ignores every payload and returns
 * false, so it never signals a change.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

public class KeyValueItem implements IDisplayableItem {

    String key;
    String value;

    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean update(Object[] payloads) {
        return false;
    }
}

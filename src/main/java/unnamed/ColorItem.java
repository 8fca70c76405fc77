/*
 * Entry holding a key, a value and a Color2, with getters only. No constructor or setter here
 * assigns the fields, and update always returns false.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

public class ColorItem implements IDisplayableItem {

    String key;
    String value;
    Color2 color;

    public String getValue() {
        return value;
    }

    @Override
    public String getKey() {
        return key;
    }

    public Color2 getColor() {
        return color;
    }

    @Override
    public boolean update(Object[] payloads) {
        return false;
    }

    public enum Color2 {
        BLACK, BLUE
    }

}

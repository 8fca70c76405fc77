/*
 * Base for list entries that carry a key, a title and a Position telling the adapters which
 * dividers to draw; subclasses supply update.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

public abstract class PositionedItem implements IDisplayableItem {

    String key;
    String title;
    Position position;

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * The adapters show the start divider for START, the middle divider for MIDDLE, the middle and
     * end dividers for END, and none for SINGLE.
     */
    public enum Position {
        START, MIDDLE, END, SINGLE
    }
}

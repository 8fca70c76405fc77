package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

/**
 * Header row model. Update never reports a change, so a new title needs a full rebind.
 */
public class TitleItem2 implements IDisplayableItem {
    private String key;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean update(Object[] payloads) {
        return false;
    }
}

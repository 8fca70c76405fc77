/*
 * Keyed integer progress entry that SeekBarAdapter reads to place its seek bar. Its values are
 * fixed at construction, and update never reports a change.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

public class ProgressItem implements IDisplayableItem {
    private String key;
    private int progress;

    public ProgressItem(String key, int progress) {
        this.key = key;
        this.progress = progress;
    }

    @Override
    public String getKey() {
        return key;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean update(Object[] payloads) {
        return false;
    }
}

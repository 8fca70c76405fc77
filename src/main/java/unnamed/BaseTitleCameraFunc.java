/*
 * Base for simple panel entries. By default each one is supported, builds one title row keyed and
 * labelled by its title string resource, and on any operation sends its fixed message id to the
 * caller's handler. Subclasses supply the title through q_() and may override support or the rows.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTitleCameraFunc implements ICameraFunc {
    // Message sent to the handler when the item is operated
    private int messageId;

    public BaseTitleCameraFunc(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getFuncId() {
        // The id is the decimal form of the title resource id, so two entries with the same title
        // would share an id.
        return String.valueOf(q_());
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE , true));
        return items;
    }

    @Override
    public void onItemOperated(final String itemId, final a action, final boolean enable, final Handler handler) {
        // The item id, action and enable flag are ignored, so every operation, not only a click,
        // posts the same empty message.
        handler.sendEmptyMessage(messageId);
    }
}

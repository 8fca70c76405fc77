/*
 * Read-only "shared by" row that is always supported. It shows the subtitle last passed to
 * setSubtitle, which is empty until then, and it ignores every operation.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class SharedByFunc implements ICameraFunc {

    /**
     * Every buildItems call reuses this one list, so a list returned earlier is cleared and
     * refilled by the next call.
     */
    private List<IDisplayableItem> items = new ArrayList<>();
    private String subtitle = "";

    /**
     * The new text appears only after the next buildItems call.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getFuncId() {
        return String.valueOf(q_());
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        items.clear();

        // The last argument is false here, whereas the other entries pass true.
        CheckableEnabledItem item = PanelItemFactory.createItem(getFuncId(), context.getString(q_()), subtitle, PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE ,false);
        items.add(item);
        return items;
    }

    @Override
    public int q_() {
        return R.string.ty_share_beshared;
    }

    /**
     * Every operation is ignored, and no message is posted.
     */
    @Override
    public void onItemOperated(String itemId, a action, boolean enable, Handler handler) {

    }

    @Override
    public boolean isSupported() {
        return true;
    }
}

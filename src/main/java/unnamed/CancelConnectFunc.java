/*
 * Supplies a settings entry for cancelling the connection. It is built as a blank spacer followed
 * by one button labelled with its title string, and the click message code goes to the base class.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class CancelConnectFunc extends BaseSettingItem {
    //取消连接
    public CancelConnectFunc(int clickMessageWhat) {
        super(clickMessageWhat);
    }

    @Override
    public int getTitleResId() {
        return R.string.cancel_connect;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        // The button id comes from the inherited getFuncId(), which this class does not override.
        items.add(ItemFactory.createButtonItem(getFuncId(), context.getString(getTitleResId())));
        return items;
    }

}

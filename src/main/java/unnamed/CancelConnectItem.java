/*
 * Menu entry that renders as a spacer followed by a header row, titled with the cancel-connect
 * string and keyed by the inherited getKey().
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class CancelConnectItem extends BaseTitleCameraFunc{

    public CancelConnectItem(int titleRes) {
        super(titleRes);
    }

    @Override
    public int getTitleRes() {
        // Fixed resource; the titleRes passed to the constructor is not used by this override.
        return R.string.cancel_connect;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItemList = new ArrayList<>();
        displayableItemList.add(new SpaceItem2());
        displayableItemList.add(PanelItemFactory.createHeaderItem(getKey(), context.getString(getTitleRes())));
        return displayableItemList;
    }
}

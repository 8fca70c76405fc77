/*
 * Always-supported entry for deleting a share, drawn as a spacer followed by a header row titled
 * by ty_share_delete. Any operation posts the constructor's message id through the base class.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class ShareDeleteFunc extends BaseTitleCameraFunc {

    public ShareDeleteFunc(int messageId) {
        super(messageId);
    }

    @Override
    public int q_() {
        return R.string.ty_share_delete;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The spacer comes first, so the header is separated from the rows above it.
        items.add(new SpaceItem2());

        items.add(PanelItemFactory.createHeaderItem(getFuncId(),context.getString(q_())));

        return items;
    }
}

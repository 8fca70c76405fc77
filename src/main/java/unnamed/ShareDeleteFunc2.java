/*
 * Shows a spacer followed by one button titled ty_share_delete, using the inherited func id; the
 * message code goes to the superclass constructor.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDeleteFunc2 extends BaseSettingItem {

    public ShareDeleteFunc2(int nMsgWhat) {
        super(nMsgWhat);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ty_share_delete;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> mList = new ArrayList<>();
        // The spacer comes before the button, so the list always holds two items.
        mList.add(new SpaceItem());
        IDisplayableItem item = ItemFactory.createButtonItem(getCameraFuncId(), context.getString(getTitleStringRes()));
        mList.add(item);
        return mList;
    }
}

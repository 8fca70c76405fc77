/*
 * Builds the panel list adapter by registering row delegates with BaseDelegateAdapter's
 * delegatesManager, all sharing one context. Each delegate decides per position whether it handles
 * the item there, and the delegates shown here test the item's class, such as BooleanItem,
 * CheckableItem, ColorItem or KeyValueItem. Row events from the delegates that take the listener
 * all go to the one OnItemOperateListener given here.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class PanelItemAdapter extends BaseDelegateAdapter<List<IDisplayableItem>> {
    public PanelItemAdapter(Context context, OnItemOperateListener operateListener) {
        delegatesManager.addDelegate(new CheckableAdapter(context, operateListener));
        delegatesManager.addDelegate(new CheckableItemDelegate(context, operateListener));
        delegatesManager.addDelegate(new ClickableItemDelegate(context, operateListener));
        // UpdatingAdapter, SpaceAdapter and TitleAdapter are built without the listener, so their
        // rows cannot report operations through it.
        delegatesManager.addDelegate(new UpdatingAdapter(context));
        delegatesManager.addDelegate(new UpdateButtonDelegate(context, operateListener));
        delegatesManager.addDelegate(new SpaceAdapter(context));
        delegatesManager.addDelegate(new SwitchAdapter(context, operateListener));
        delegatesManager.addDelegate(new TitleAdapter(context));
        delegatesManager.addDelegate(new ButtonDelegate(context, operateListener));
        delegatesManager.addDelegate(new TextAdapter2(context, operateListener));
        delegatesManager.addDelegate(new SeekBarAdapter(context,operateListener));
    }
}

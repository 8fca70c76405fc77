/*
 * Reuses the base title row and puts a SpaceItem2 ahead of it in the returned list.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class HelpAndFeedbackFunc extends BaseTitleCameraFunc {

    public HelpAndFeedbackFunc(int devId) {
        super(devId);

    }

    @Override
    public int getTitleRes() {
        return R.string.help_and_feedback;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = super.getItems(context);
        // Index 0 places the spacer before whatever rows the base list holds.
        items.add(0, new SpaceItem2());
        return items;
    }

}

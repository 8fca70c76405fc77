/*
 * Talk mode summary row. It reads the "callmode" integer saved for this device id and shows the
 * two-way label when that value equals TalkMode.DOUBLE's talk value; otherwise it shows the
 * one-way label.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class TalkModeItem extends BaseTitleCameraFunc {

    private String devId;

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_talkmode;
    }

    public TalkModeItem(int titleRes,String devId) {
        super(titleRes);
        this.devId = devId;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // The preference is read on every build, with -1 returned when nothing is stored, so a
        // newly saved mode appears the next time the items are built.
        int talkMode = new PreferenceHelper(context,devId).getInt("callmode",-1);
        boolean isDouble = TalkMode.DOUBLE.getTalkValue() == talkMode;
        String talkModeStr = isDouble
                ? context.getString(R.string.ipc_basic_talkmode_two)
                : context.getString(R.string.ipc_basic_talkmode_one);
        // One MIDDLE row that shows the mode text as its value and uses the inherited getKey().
        displayableItematornedList.add(PanelItemFactory.createItem(getKey(), context.getString(getTitleRes()), talkModeStr,PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, true));
        return displayableItematornedList;
    }
}

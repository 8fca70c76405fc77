/*
 * Builds the single row that shows the current talk mode for one device. It reads the int stored
 * under "callmode" in the same per-device preferences that TalkModeSelectItem reads.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class CallModeFunc extends BaseSettingItem {

    private String devId;
    public CallModeFunc(int i,String devId) {
        super(i);
        this.devId=devId;
    }

    // 获取对讲模式显示
    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        PreferenceHelper preferenceHelper = new PreferenceHelper(context,devId);
        // When no value is stored this gives -1; any value other than DOUBLE's talk value,
        // including that default, shows the talkmode_one string.
        int talkMode = preferenceHelper.getInt("callmode", -1);
        boolean isDouble =TalkMode.DOUBLE.getTalkValue()==talkMode;
        String talkStr = isDouble ? context.getString(R.string.ipc_basic_talkmode_two) : context.getString(R.string.ipc_basic_talkmode_one);
        // The chosen label is passed as the row's message text next to the title from
        // getTitleStringRes, and the row code is this item's func id.
        items.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleStringRes()), talkStr, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }
    @Override
    public int getTitleStringRes() {
        return R.string.ipc_basic_talkmode;
    }

}

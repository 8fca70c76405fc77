/*
 * Models the talk-mode setting of one device: a single TalkModeSelectFunc supplies its display
 * items and receives operations, and the chosen mode is stored per device in preferences.
 * getSettingList rebuilds the shared item list on every call. onOperate passes the action straight
 * to the matching func together with this model's handler.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ITalkModeModel;

import java.util.ArrayList;
import java.util.List;

public class TalkModeModel extends BaseCameraFuncModel implements ITalkModeModel {

    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> displayItems =
            new ArrayList<>();

    public TalkModeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new TalkModeSelectFunc(3003, mContext, device.getDevId()));
    }

    @Override
    public void updateTalkMode(int mode) {
        // The preference store is opened per device id, so each device keeps its own "callmode"
        // value. The mode is written as given, with no range check.
        PreferenceHelper helper = new PreferenceHelper(mContext, device.getDevId());
        helper.putInt("callmode", mode);
    }

    private void refreshItems() {
        // Cleared and refilled in place, so a list returned earlier reflects the latest rebuild.
        displayItems.clear();
        for (ICameraFunc f : funcs) {
            if (f.isSupported()) {
                List<IDisplayableItem> items = f.buildItems(mContext);
                displayItems.addAll(items);
            }
        }
    }

    @Override
    public List<IDisplayableItem> getSettingList() {
        refreshItems();
        return displayItems;
    }

    @Override
    public void onOperate(String code, ICameraFunc.a action, boolean isChecked) {
        for (ICameraFunc f : funcs) {
            // A code that equals the func id or starts with it is accepted, so codes carrying a
            // suffix still reach the func. Codes that match neither are dropped.
            if (f.getFuncId().equals(code) || code.startsWith(f.getFuncId())) {
                f.onItemOperated(code, action, isChecked, mHandler);
                break;
            }
        }
    }

}

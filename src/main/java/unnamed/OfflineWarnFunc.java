/*
 * Shows one switch titled ty_activator_off_line_warn whose state is held in this object rather
 * than read from a device. Toggling does not change that state; it posts a message built from
 * msgWhat and the new value to the caller's Handler. The owner must call setChecked before the
 * list is rebuilt for the switch to show the new state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class OfflineWarnFunc extends BaseSettingItem {

    /**
     * Fixed at construction and the only input to isFuncSupported.
     */
    private boolean enabled;
    /**
     * Read each time getDisplayableItems builds the switch.
     */
    private boolean checked;

    public OfflineWarnFunc(int nMsgWhat, boolean enabled,boolean checked) {
        super(nMsgWhat);
        this.enabled = enabled;
        this.checked = checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isFuncSupported() {
        return enabled;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> mList = new ArrayList<>();
        IDisplayableItem item = ItemFactory.createSwitchItem(getCameraFuncId(), context.getString(this.getTitleStringRes())
                , NormaItem.LOCATE.MIDDLE, checked);
        mList.add(item);
        return mList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // runIfo, the new switch state, travels as the message object under msgWhat.
        handler.sendMessage(MessageFactory.obtainMessageWithObj(msgWhat, runIfo));

    }

    @Override
    public int getTitleStringRes() {

        return R.string.ty_activator_off_line_warn;
    }

}

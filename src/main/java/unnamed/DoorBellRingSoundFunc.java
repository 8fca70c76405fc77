/*
 * Lists four ring tunes as switch rows under a header and leaves acting on a pick to whoever owns
 * the Handler. getItems checks the row whose position matches the device's current value.
 * handleClick never writes to the device; it posts message 10005 carrying the tune number cut from
 * the row key.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class DoorBellRingSoundFunc extends BaseDeviceCameraFunc {

    public DoorBellRingSoundFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.ay();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        items.add(PanelItemFactory.createTextItem("", getValueText(context)));

        String[] selects = {context.getString(R.string.ipc_doorbell_bell_1),
                context.getString(R.string.ipc_doorbell_bell_2), context.getString(R.string.ipc_doorbell_bell_3),
                context.getString(R.string.ipc_doorbell_bell_4)};

        //假定是1  2 3 4   对应的dp  的value 是 1 2 3 4
        int index = Integer.parseInt((String) deviceManager.az()) - 1;

        // The row at index is checked. Example: az() giving "2" makes index 1, so the second bell
        // is checked; a value outside 1..4 leaves every row unchecked, and a non-numeric string
        // makes parseInt throw.
        for (int i = 0; i < selects.length; i++) {
            if(i == index){
                // Keys are the base key plus a 1-based number, e.g. "FuncDoorBellRingSounds3" for
                // the third bell, which handleClick relies on when it cuts the suffix.
                items.add(PanelItemFactory.createSwitchItem(getKey()+(i+1), selects[i],
                        PositionedItem.Position.MIDDLE, true));
            }else {
                items.add(PanelItemFactory.createSwitchItem(getKey()+(i+1), selects[i],
                        PositionedItem.Position.MIDDLE, false));
            }
        }
        return items;
    }

    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {

        Message msg = new Message();
        msg.what = 10005;
        // Removing the base key leaves only the number, e.g. "3", as the message object.
        msg.obj = itemKey.substring(getKey().length());
        handler.sendMessage(msg);
    }

    @Override
    public String getKey() {
        return "FuncDoorBellRingSounds";
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    String getValueText(Context context) {
        return context.getString(getTitleRes());
    }

}

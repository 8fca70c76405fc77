/*
 * Ring-tone picker row for a doorbell. buildItems adds a section title, then a row whose message
 * fills the bell template with the selected sound from manager.az(). Any action posts a Message
 * with msgWhat whose object is the part of the key after getFuncName. Availability needs
 * manager.ay() and the enabled flag set at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RingSoundFunc extends BaseSettingItem {

    private boolean enabled;
    private ITuyaMqttCameraDeviceManager manager;


    public RingSoundFunc(ITuyaMqttCameraDeviceManager manager, int msgWhat, boolean enabled) {
        super(msgWhat);
        this.manager = manager;
        this.enabled = enabled;
    }


    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The cast throws ClassCastException if az() returns something other than a String.
        String selectedSound = (String) manager.az();
        // String.format inserts the sound name into the localized template.
        String value = String.format(context.getString(R.string.ipc_doorbell_bell_title), selectedSound);
        CheckClickItem item = ItemFactory.createButtonMessageItem(getFuncName(), context.getString(getTitleRes()), value, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);

        // The title is added first so it sits above the row.
        list.add(ItemFactory.createTitleItem("", context.getString(R.string.ipc_chime_type_digital)));
        list.add(item);
        return list;
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        Message msg = new Message();
        msg.what = msgWhat;
        // Strips the func-name prefix: a key of "FuncDoorBellRingSounds" followed by "X" gives the
        // object "X". A key shorter than the name throws StringIndexOutOfBoundsException.
        msg.obj = s.substring(getFuncName().length());
        handler.sendMessage(msg);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isAvailable() {
        return manager.ay() && enabled;
    }

    @Override
    public String getFuncName() {
        return "FuncDoorBellRingSounds";
    }
}

/*
 * Lists the ring tunes the device manager reports, as a header and then one check row per tune,
 * and hands the picked tune to the screen's Handler. Each row's code is the func id followed by
 * the tune string. onItemOperated strips that prefix back off, so the two methods must agree on
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class DoorBellRingSoundsFunc extends BaseCameraFunc2 {
    public DoorBellRingSoundsFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    String getTitle(Context context) {
        return context.getString(getTitleStringRes());
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createTitleItem("", getTitle(context)));
        // Adds one row per entry, so an empty list leaves only the header. A row is checked when
        // its tune string equals az().
        List<String> tunes = deviceManager.bs();
        for (int i = 0; i < tunes.size(); i++) {
            String temp = tunes.get(i);
            String name = String.format(context.getString(R.string.ipc_doorbell_bell_title), temp);
            items.add(ItemFactory.createCheckItem(getCameraFuncId() + temp, name, NormaItem.LOCATE.MIDDLE, temp.equals(deviceManager.az())));
        }

        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        Message message = new Message();
        message.what = 10005;
        // Stripping the prefix recovers the tune; for example, FuncDoorBellRingSounds2 gives 2.
        // checkFlag is not read, so every tap sends the message.
        message.obj = itemCode.substring(getCameraFuncId().length());
        handler.sendMessage(message);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.ay();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncDoorBellRingSounds";
    }

}

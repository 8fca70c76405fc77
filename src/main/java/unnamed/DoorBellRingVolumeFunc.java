/*
 * Shows a header and an integer row holding the value from deviceManager.aB(), and turns any click
 * into an empty message 10006 for the Handler owner to act on. Visibility follows
 * deviceManager.aA(), and the device is never written here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class DoorBellRingVolumeFunc extends BaseDeviceCameraFunc {

    public DoorBellRingVolumeFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.aA();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {

        List<IDisplayableItem> items = new ArrayList<>();

        // The cast unboxes, so aB() must return an Integer; any other type throws
        // ClassCastException.
        int value = (int) deviceManager.aB();
        items.add(PanelItemFactory.createTextItem("", getValueText(context)));
        items.add(PanelItemFactory.createIntItem(getKey(), value));
        return items;
    }

    @Override
    public void handleClick(String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Key, action and check state are all ignored; every click sends the same message.
        handler.sendEmptyMessage(10006);
    }


    @Override
    public String getKey() {
        return "FuncDoorBellRingVolume";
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

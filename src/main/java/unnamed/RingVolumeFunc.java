/*
 * Ring-volume slider. buildItems adds a title, then a seek bar keyed by getFuncName and set to
 * deviceManager.aB(). Every action posts the fixed message code 10006 to the handler; no volume is
 * written here. isAvailable needs aA() and the enabled flag.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RingVolumeFunc extends BaseCameraFunc2 {


    private boolean enabled;

    public RingVolumeFunc(ITuyaMqttCameraDeviceManager manager, boolean enabled) {
        super(manager);
        this.enabled = enabled;
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    String getTitle(Context context) {
        return context.getString(getTitleRes());
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Read on each build, so the seek bar starts at the manager's current volume.
        int volume = (int) this.deviceManager.aB();
        list.add(ItemFactory.createTitleItem("", getTitle(context)));
        list.add(ItemFactory.createSeekBarItem(getFuncName(), volume));
        return list;
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Key, action kind and isOpen are ignored; each action sends the same empty message.
        handler.sendEmptyMessage(10006);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_volume;
    }


    @Override
    public boolean isAvailable() {
        // enabled is fixed at construction, so this can only narrow what aA() allows.
        return this.deviceManager.aA() && enabled;
    }

    @Override
    public String getFuncName() {
        return "FuncDoorBellRingVolume";
    }
}

/*
 * Maps one device boolean to a switch row. buildItems draws the switch from deviceManager.n(),
 * getValue returns the same value, and only SWITCH actions write back through deviceManager.c.
 * getTitle is empty, so the row label comes from getTitleRes.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FrameDirectionFunc extends BaseCameraFunc2 {
    public FrameDirectionFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }


    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    Object getValue() {
        return deviceManager.n();
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.FRAME_DIRECTION.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isAvailable() {
        // Guards against a null manager. buildItems and onItemAction dereference the manager
        // without this guard.
        return deviceManager != null && deviceManager.Y();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createSwitchItem(getFuncName(), context.getString(getTitleRes()), NormaItem.LOCATE.MIDDLE, deviceManager.n()));

        return list;
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Other action kinds, such as a click, leave the flag unchanged.
        if (action == ICameraFunc.a.SWITCH) deviceManager.c(isOpen);

    }
}

/*
 * Shows one on/off row for picture flip and writes the new state through deviceManager.c, but only
 * for SWITCH actions. The checked state and getValue both come from deviceManager.n(), and
 * visibility checks for a null manager before calling Y().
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

public class PictureFlipFunc extends BaseDeviceCameraFunc {

    public PictureFlipFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        // The row key is the FRAME_DIRECTION action name.
        return CameraNotifyModel.CameraAction.FRAME_DIRECTION.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isVisible() {
        return deviceManager != null && deviceManager.Y();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        IDisplayableItem item;
        item = PanelItemFactory.createCheckItem(getKey(),
                context.getString(getTitleRes()), PositionedItem.Position.MIDDLE,
                deviceManager.n());

        items.add(item);
        return items;
    }


    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // CLICK, CHECK and any other action are ignored, so the state reaches the device only
        // through SWITCH.
        if (action == ICameraFunc.a.SWITCH) {
            deviceManager.c(isCheck);
        }
    }

    @Override
    Object getValue() {
        return deviceManager.n();
    }

    @Override
    public String getValueText(Context context) {
        return "";
    }
}

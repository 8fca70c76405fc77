/*
 * Shows one on/off row for motion detection and writes every toggle straight back through
 * deviceManager.f. The row label comes from getValueText, since the title resource is 0 here, and
 * the checked state from deviceManager.o().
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

/**
 * 移动检测
 */
public class MotionSwitchFunc extends BaseDeviceCameraFunc {


    public MotionSwitchFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isVisible() {
        // Short-circuits so a null device manager hides the row instead of throwing.
        return deviceManager!=null && deviceManager.S();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {

        List<IDisplayableItem> items = new ArrayList<>();
        IDisplayableItem item = PanelItemFactory.createCheckItem(getKey(),
                getValueText(context),
                PositionedItem.Position.SINGLE, deviceManager.o());
        items.add(item);
        return items;
    }

    @Override
    public String getKey() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Any action is forwarded with isCheck; the key is not examined, as only one row is built.
        deviceManager.f(isCheck);
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }
}

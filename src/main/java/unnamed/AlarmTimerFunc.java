/*
 * Builds one clickable alarm-timer row and, on any item action, sends a fixed message code to the
 * caller's handler instead of changing device state itself. The row's key comes from getFuncName,
 * and isAvailable decides whether the row is offered at all.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmTimerFunc extends BaseCameraFunc2 {


    /**
     * Message code supplied by the creator, sent unchanged on every item action.
     */
    private int messageWhat;

    public AlarmTimerFunc(int messageWhat, ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    String getTitle(Context context) {
        return null;
    }


    @Override
    public int getTitleRes() {
        return R.string.ipc_alarm_timer_settings;
    }

    @Override
    public boolean isAvailable() {
        // Needs a non-null manager, T() true, and either S() or ag(). MotionMonitorTimeFunc uses
        // the same test with T() negated, so for one manager at most one of the two rows is
        // available.
        return deviceManager != null && deviceManager.T() && (deviceManager.S() || deviceManager.ag());
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The message text is empty and there is no check state, so the row shows only its title.
        list.add(ItemFactory.createButtonMessageItem(getFuncName(), context.getString(getTitleRes()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Action kind, key and isOpen are ignored; every action produces the same empty message.
        handler.sendEmptyMessage(messageWhat);
    }

    @Override
    public String getFuncName() {
        return "FuncLocalOpenTime";
    }
}

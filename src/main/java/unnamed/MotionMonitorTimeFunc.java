/*
 * Motion-monitoring schedule row that either writes the device setting through deviceManager.k or
 * posts messageWhat to the caller's handler. buildItems caches the current range from
 * deviceManager.x() in timeRange. Later CLICK and CHECK actions branch on whether the key contains
 * the ALL_TIME sub-action name, and other keys read that cached range, so buildItems must run
 * before actions for the range to be current.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorTimeFunc extends BaseCameraFunc2 {


    /**
     * Cached by the last buildItems; it stays "" until then, which handleCheck treats as no range
     * set.
     */
    private String timeRange = "";

    private boolean checked = false;

    private int messageWhat;

    public MotionMonitorTimeFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    /**
     * Returns 0; the label comes from getTitle instead.
     */
    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public boolean isAvailable() {
        // Same test as AlarmTimerFunc except that T() must be false.
        return deviceManager != null && !deviceManager.T() && (deviceManager.S() || deviceManager.ag());
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        timeRange = deviceManager.x();
        list.add(ItemFactory.createButtonMessageItem(getFuncName(), getTitle(context), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public String getTitle(Context context){
        return context.getString(R.string.ipc_alarm_timer_settings);
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Actions other than CLICK and CHECK fall through with no effect.
        switch (action) {
            case CLICK:
                handleClick(s, handler);
                break;
            case CHECK:
                handleCheck(s, isOpen, handler);
                break;
        }
    }

    private void handleClick(String s, Handler handler) {
        if (s.contains(CameraNotifyModel.CameraSubAction.ALL_TIME.name())) {
            // Sends the inverse of the checked field.
            deviceManager.k(!checked);
        } else {
            // Other keys post messageWhat with the cached range as the message object.
            Message message = MessageFactory.obtainMessageWithObj(messageWhat, timeRange);
            handler.sendMessage(message);
        }
    }

    private void handleCheck(String s, boolean isOpen, Handler handler) {
        if (s.contains(CameraNotifyModel.CameraSubAction.ALL_TIME.name())) {
            // For the all-time key, the device receives the opposite of isOpen.
            deviceManager.k(!isOpen);
        } else {
            // Turning on with no cached range posts an empty messageWhat instead of writing. For
            // example, timeRange "" with isOpen true sends the message, while a set range or
            // isOpen false calls k(isOpen).
            if (TextUtils.isEmpty(timeRange) && isOpen) {
                handler.sendEmptyMessage(messageWhat);
            } else {
                deviceManager.k(isOpen);
            }
        }
    }

    @Override
    public String getFuncName() {
        return "FuncMotionMonitorOpenTime";
    }
}

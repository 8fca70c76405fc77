/*
 * Offers an all-day row and a time-range schedule row for motion detection, each built only when
 * deviceManager.T() or U() allows it. getItems caches the flag from v() and the range from x() in
 * fields, and the click and check handlers act on those cached values, so they reflect the last
 * getItems call. Toggles write through deviceManager.k; a schedule click instead passes the range
 * to the Handler owner.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间段定时
 */
public class MotionOpenTimeFunc extends BaseDeviceCameraFunc {

    /**
     * Caller-supplied message code, sent with the cached range on a schedule click, and empty when
     * the schedule is checked with no range stored.
     */
    private int messageWhat;
    private String timeRange = "";
    /**
     * When true, the all-day row shows OFF and the schedule row ON.
     */
    private boolean isAllDay = false;

    @Override
    public boolean isVisible() {
        return deviceManager.T();
    }

    public MotionOpenTimeFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        if (deviceManager.T()) {//支持设置全天
            isAllDay = deviceManager.v();
            IDisplayableItem item = PanelItemFactory.createSelectItemWithFlag(
                    getKey() + CameraNotifyModel.CameraSubAction.ALL_TIME.name(), context.getString(R.string.ipc_motion_mode_allday), "", PositionedItem.Position.START,
                    isAllDay ? CheckableEnabledItem.State.OFF : CheckableEnabledItem.State.ON, true, false);
            items.add(item);
        }

        if (deviceManager.U()) {//是否支持时间段
            timeRange = deviceManager.x();
            CheckableEnabledItem schedule = PanelItemFactory.createItem(
                    getKey() + CameraNotifyModel.CameraSubAction.TIME_PIECE.name(), context.getString(R.string.ipc_motion_mode_schedule), formatTimeRange(timeRange, context), PositionedItem.Position.MIDDLE,
                    isAllDay ? CheckableEnabledItem.State.ON : CheckableEnabledItem.State.OFF, true);
            items.add(schedule);
        }

        if (items.size() != 0) {
            // Index 1 puts the header after the first row: with both rows the order is all-day,
            // header, schedule; a lone row gets the header after it.
            items.add(1, PanelItemFactory.createTextItem("", getValueText(context)));
        }
        return items;
    }

    //00:00|23:30
    private String formatTimeRange(String rang, Context context) {
        // Example: "00:00|23:30" becomes the two formatted times joined by "-"; input that does
        // not split into exactly two parts, such as "", yields "".
        String[] timeArr = rang.split("\\|");
        if (timeArr == null || timeArr.length != 2) return "";

        return TimeFormatUtils.formatDisplayTime(timeArr[0], context)
                + "-" + TimeFormatUtils.formatDisplayTime(timeArr[1], context);
    }

    private void handleOpenTimeClick(final String itemKey, final Handler handler) {
        if (itemKey.contains(CameraNotifyModel.CameraSubAction.ALL_TIME.name())) {//全天
            deviceManager.k(!isAllDay); //反向就行
        } else {// 时间段
            handler.sendMessage(MessageFactory.obtainMessageWithObj(messageWhat, timeRange));
        }
    }

    private void handleOpenTimeCheck(final String itemKey, boolean isCheck, final Handler handler) {
        if (itemKey.contains(CameraNotifyModel.CameraSubAction.ALL_TIME.name())) {//全天
            // The all-day row is inverted, matching getItems: checking it writes false.
            deviceManager.k(!isCheck); //反向就行
        } else {// 时间段

            // With no range stored, checking the schedule asks the Handler owner for one instead
            // of writing to the device.
            if (TextUtils.isEmpty(timeRange) && isCheck) {
                handler.sendEmptyMessage(messageWhat);
            } else {
                deviceManager.k(isCheck);
            }

        }
    }


    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Actions other than CLICK and CHECK do nothing.
        switch (action) {
            case CLICK:
                handleOpenTimeClick(itemKey, handler);
                break;
            case CHECK:
                handleOpenTimeCheck(itemKey, isCheck, handler);
                break;
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public String getKey() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_motion_mode_select);
    }
}

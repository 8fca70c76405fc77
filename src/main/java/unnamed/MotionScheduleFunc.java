/*
 * Holds a motion-detection on/off schedule as a start and an end hour and minute, where -1 means
 * not yet chosen. buildItems shows an explanatory text and a time row for each end. A tap on a
 * time row sends the start or end message id along with the row id, and the chosen time is stored
 * through setTimeForItem or the setters. saveSchedule then checks both times and writes them to
 * the device manager as "HH:mm|HH:mm".
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class MotionScheduleFunc extends BaseDeviceCameraFunc {

    /**
     * All four time fields start at -1, which toTimeString and saveSchedule treat as unset.
     */
    private int startHour = -1;
    private int startMinute = -1;
    private int endHour = -1;
    private int endMinute = -1;
    /**
     * These are the message ids sent to the handler when the start row or the end row is tapped.
     */
    private int startMessageId = -1;
    private int endMessageId = -1;

    public MotionScheduleFunc(ITuyaMqttCameraDeviceManager deviceManager, int startMessageId, int endMessageId) {
        super(deviceManager);
        this.startMessageId = startMessageId;
        this.endMessageId = endMessageId;
    }

    /**
     * itemId must be one of the two row ids used in buildItems; any other id changes nothing.
     */
    public void setTimeForItem(String itemId, int hour, int minute) {
        if ("id_start_item".equals(itemId)) {
            setStartTime(hour, minute);
        } else if ("id_end_item".equals(itemId)) {
            setEndTime(hour, minute);
        }

    }

    public void setStartTime(String time) {
        // Expects "H:mm" or "HH:mm"; for example, "08:30" gives hour 8 and minute 30.
        String[] array = time.split(":");

        try {
            startHour = Integer.parseInt(array[0]);
            startMinute = Integer.parseInt(array[1]);
        } catch (NumberFormatException ignored) {
        }
    }

    public void setStartTime(int hour, int min) {
        startHour = hour;
        startMinute = min;
    }

    public void setEndTime(int hour, int min) {
        endHour = hour;
        endMinute = min;
    }

    public String getStartDisplayTime() {
        return localizedTime(startHour, startMinute);
    }

    public String getStartRawTime() {
        return toTimeString(startHour, startMinute);
    }

    private String localizedTime(int hour, int minute) {
        // The formatting uses the app context from ServiceLocator, not a caller's context.
        return TimeFormatUtils.formatDisplayTime(hour, minute, ServiceLocator.getAppContext());
    }

    private String toTimeString(int hour, int minute) {
        // Returns an empty string if either part is unset, so a half-set time never yields a
        // partial string.
        if (hour != -1 && minute != -1) {
            StringBuilder sb = new StringBuilder();
            sb.append(padTwoDigits(hour));
            sb.append(":");
            sb.append(padTwoDigits(minute));
            return sb.toString();
        } else {
            return "";
        }
    }

    public String getEndRawTime() {
        return toTimeString(endHour, endMinute);
    }

    public String getEndDisplayTime() {
        return localizedTime(endHour, endMinute);
    }

    public void setEndTime(String time) {
        String[] array= time.split(":");
        endHour = Integer.parseInt(array[0]);
        endMinute = Integer.parseInt(array[1]);
    }

    private String padTwoDigits(int i) {
        StringBuilder sb = new StringBuilder();
        // Pads one-digit values, so 5 becomes "05" while 12 stays "12".
        if (i < 10) {
            sb.append(0);
        }

        sb.append(i);
        return sb.toString();
    }

    public boolean isSupported() {
        return this.deviceManager.ad();
    }

    @Override
    public String getFuncId() {
        // q_() returns 0 here, so this id is always "0".
        return String.valueOf(q_());
    }

    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList();
        items.add(PanelItemFactory.createTextItem("", context.getString(R.string.ipc_motion_mode_schedule_ontext)));
        // The literal "id_start_item" is also matched in onItemOperated and setTimeForItem, so it
        // must stay identical in all three places; the same holds for "id_end_item".
        items.add(PanelItemFactory.createItem("id_start_item", context.getString(R.string.ipc_motion_mode_schedule_on), this.getStartDisplayTime(),
                PositionedItem.Position.START, CheckableEnabledItem.State.NONE ,true));
        items.add(PanelItemFactory.createTextItem("", context.getString(R.string.ipc_motion_mode_schedule_offtext)));
        items.add(PanelItemFactory.createItem("id_end_item", context.getString(R.string.ipc_motion_mode_schedule_off),this.getEndDisplayTime(),
                PositionedItem.Position.START, CheckableEnabledItem.State.NONE,true));
        return items;
    }


    /**
     * The action and enable flag are not checked. Any operation on either time row sends its
     * message, and other rows, such as the text items, send nothing.
     */
    public void onItemOperated(final String itemId, final a action, final boolean enable, final Handler handler) {
        if ("id_end_item".equals(itemId)) {
            handler.sendMessage(MessageFactory.obtainMessageWithObj(this.endMessageId, itemId));
        } else if ("id_start_item".equals(itemId)) {
            handler.sendMessage(MessageFactory.obtainMessageWithObj(this.startMessageId, itemId));
        }
    }

    /**
     * Returns 0 when saved, -1 when a time is unset, -2 when the end is not after the start.
     */
    public int saveSchedule() {

        // If any part is unset, -1 is returned before anything is sent to the device.
        if (startHour != -1 && startMinute != -1 && endHour != -1 && endMinute != -1) {
            // The end must be strictly later on the same day. Start 22:00 with end 06:00 returns
            // -2, and so does start 08:30 with end 08:30.
            if(endHour < startHour || endHour == startHour && endMinute <= startMinute) {
                return -2;
            } else {
                // k(true) is called before the timer string is sent. For start 08:05 and end
                // 17:30, the string passed to b() is "08:05|17:30".
                deviceManager.k(true);
                String timer = getStartRawTime() + "|" + getEndRawTime();
                deviceManager.b(timer);
                return 0;
            }
        } else {
            return -1;
        }
    }

    @Override
    Object getValue() {
        return deviceManager.z();
    }

    @Override
    public String getValueText(Context context) {
        return "";
    }

    @Override
    public int q_() {
        // buildItems reads its titles from fixed resources, so this 0 only feeds getFuncId.
        return 0;
    }
}

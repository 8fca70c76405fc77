/*
 * Record mode selector. getItems builds a caption row, then one switch row per RecordMode,
 * checking the row whose dp value ends with the device's current mode. onSelect turns a row key
 * back into a RecordMode and hands it to the device manager. Keys are "FuncRecordModel" plus the
 * enum name, which is what lets onSelect recover the mode.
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
 * Record mode
 *
 */
public class RecordModeFunc extends BaseDeviceCameraFunc {

    public RecordModeFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isEnabled() {
        // A null manager hides the entry; when ar() is true, the answer also needs both aq() and
        // p() to be true.
        if (deviceManager == null) {
            return false;
        } else {
            if (deviceManager.ar()) {
                return deviceManager.aq() && deviceManager.p();
            } else {
                return deviceManager.ar();
            }
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getKey() {
        return "FuncRecordModel";
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        displayableItematornedList.add(PanelItemFactory.createTextItem("", getValueText(context)));
        String[] names = {
                    context.getString(R.string.ipc_sdcard_record_mode_ctns),
                    context.getString(R.string.ipc_sdcard_record_mode_event)
        };
        // names, recordModes and positions are read by the same index, so they must stay aligned
        // in length and order.
        RecordMode[] recordModes = {RecordMode.CONTINUOUS_RECORD, RecordMode.EVENT};
        PositionedItem.Position[] positions = {PositionedItem.Position.START, PositionedItem.Position.END};
        String recModeValue = (String) getValue();
        // The loop runs backwards, so the EVENT row (END) is added before the CONTINUOUS_RECORD
        // row (START).
        for (int i = names.length - 1; i >= 0; i--) {
            RecordMode recordMode = recordModes[i];
            String value = recordMode.getDpValue();
            // Uses a suffix match rather than equality: a row is checked when its dp value ends
            // with the string from deviceManager.D().
            boolean checkFlag = value.endsWith(recModeValue);
            displayableItematornedList.add(PanelItemFactory.createSwitchItem(getKey() + recordMode.name(), names[i], positions[i], checkFlag));
        }
        displayableItematornedList.add(new SpaceItem2());
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        // Strips the prefix: "FuncRecordModelEVENT" yields "EVENT", and RecordMode.valueOf then
        // gives RecordMode.EVENT; a suffix that is no enum name makes valueOf throw
        // IllegalArgumentException.
        String mode = key.substring(getKey().length(), key.length());
        deviceManager.a(RecordMode.valueOf(mode));
    }

    @Override
    Object getValue() {
        return deviceManager.D();
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

}

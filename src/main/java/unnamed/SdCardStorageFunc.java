/*
 * SD card capacity panel. getItems reads a pipe-separated capacity string from deviceManager.A(),
 * converts each part to gigabytes with two decimals and derives the remaining space. It then shows
 * caption, total, used and residue rows followed by a spacer. The rows are display-only with empty
 * keys, and onSelect does nothing.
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
import java.util.Locale;

/**
 * sd card capacity
 *
 */
public class SdCardStorageFunc extends BaseDeviceCameraFunc {

    public SdCardStorageFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isEnabled() {
        // Null-safe visibility: without a manager the section is hidden before V() is called.
        return deviceManager != null && deviceManager.V();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public String getKey() {
        return "FuncSDCardStorage";
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(getTitleRes());
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        displayableItematornedList.add(PanelItemFactory.createTextItem("", getValueText(context)));

        // "total|used" capacities, each converted to GB with two decimals
        String[] values = ((String) getValue()).split("\\|");
        // Index 0 holds total, 1 used and 2 the derived residue; a part that fails to parse
        // becomes "None".
        String[] capacitys = new String[3];
        for (int i = 0; i < values.length; i++) {
            try {
                long capacity1 = Long.parseLong(values[i]);
                // Divides by 1024*1024 and rounds to hundredths: 2097152 becomes "2.00" and 524288
                // becomes "0.50".
                float capacity2 = capacity1 * 1.0f / (1024 * 1024);
                capacitys[i] = String.format(Locale.US, "%.2f", (Math.round(capacity2 * 100) * 1.0f / 100));
            } catch (Exception e) {
                capacitys[i] = "None";
            }
        }
        // Units are appended and the residue computed only when both total and used parsed; with
        // "2097152|524288" this gives "2.00 GB", "0.50 GB" and "1.50 GB". Otherwise the residue
        // entry stays unset.
        if (!"None".equals(capacitys[0]) && !"None".equals(capacitys[1])) {
            try {
                // Works from the already rounded strings, so the residue is total minus used as
                // displayed.
                float remainC = Float.parseFloat(capacitys[0]) - Float.parseFloat(capacitys[1]);
                capacitys[2] = String.format(Locale.US, "%.2f", remainC) + " GB";
                capacitys[1] = capacitys[1] + " GB";
                capacitys[0] = capacitys[0] + " GB";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        displayableItematornedList.add(PanelItemFactory.createItem("", context.getString(R.string.ipc_sdcard_capacity_total), capacitys[0], PositionedItem.Position.START, CheckableEnabledItem.State.NONE, false));
        displayableItematornedList.add(PanelItemFactory.createItem("", context.getString(R.string.ipc_sdcard_capacity_used), capacitys[1], PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, false));
        displayableItematornedList.add(PanelItemFactory.createItem("", context.getString(R.string.ipc_sdcard_capacity_residue), capacitys[2], PositionedItem.Position.END, CheckableEnabledItem.State.NONE, false));
        displayableItematornedList.add(new SpaceItem2());
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {

    }

    @Override
    Object getValue() {
        return deviceManager.A();
    }

}

/*
 * SD card format entry, shown when a manager is present and af() is true. It is drawn as a single
 * tappable row plus a spacer. A tap does not act on the device directly; it posts message 2064 to
 * the supplied handler, and whoever handles that message runs the format flow.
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

public class SdCardFormatFunc extends BaseDeviceCameraFunc {

    public SdCardFormatFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isEnabled() {
        // Null-safe: a missing manager hides the row before af() is called.
        return deviceManager != null && deviceManager.af();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getKey() {
        return "FuncSDCardFormat";
    }

    @Override
    public String getValueText(Context context) {
        return "";
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        displayableItematornedList.add(PanelItemFactory.createItem(getKey(), context.getString(R.string.ipc_sdcard_format), "", PositionedItem.Position.SINGLE, CheckableEnabledItem.State.NONE, true));
        displayableItematornedList.add(new SpaceItem2());
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        // Only the message code is sent, with no payload; handler must be non-null.
        handler.sendEmptyMessage(2064);
    }

    @Override
    Object getValue() {
        return "";
    }
}

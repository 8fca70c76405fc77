/*
 * Lists the camera's video layout modes as check rows and turns a tap into a handler message. The
 * manager supplies the mode values. Each value becomes a row titled by matching it against the
 * three ViewMode values, and the row equal to the manager's current value is checked. Row ids are
 * "dfb" followed by the mode value, and onItemOperated strips that prefix to get the value back.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ViewModeFunc extends BaseCameraFunc2 {
    private static final String funcId = "dfb";

    public ViewModeFunc(ITuyaMqttCameraDeviceManager deviceManager)
    {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        // No title resource; each row carries its own title.
        return 0;
    }

    // Shown when the device supports video layouts
    @Override
    public boolean isFuncSupported() {
        if (deviceManager != null)
            return deviceManager.cb();
        return false;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // Unchecked cast of the manager's value; a null list gives no rows.
        List<String> dpValues = (List<String>) deviceManager.cc();
        if (dpValues != null) {
            // Positions are taken by index. Two values get START and MIDDLE with no END row, and a
            // fourth value would throw ArrayIndexOutOfBoundsException.
            NormaItem.LOCATE locates[] = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};
            for (int index = 0; index < dpValues.size(); index++) {
                // A value that matches none of the three modes gets an empty title.
                String title = "";
                String value = dpValues.get(index);
                if (ViewMode.ALL.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_video_layout_panozoom);
                } else if (ViewMode.FULL.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_video_layout_pano);
                } else if (ViewMode.ZOOM.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_video_layout_zoom);
                }
                // Example: a value "2" gives the row id "dfb2", checked only when "2" equals the
                // manager's current value.
                items.add(ItemFactory.createCheckItem(getCameraFuncId() + dpValues.get(index), title, locates[index], dpValues.get(index).equals(deviceManager.cd())));
            }
        }
        return items;
    }

    // The item id is the function id followed by the selected mode value
    @Override
    public void onItemOperated(String id, ICameraFunc.a action, boolean nouse, Handler hd) {
        // Example: id "dfb2" leaves "2", sent as Integer 2 in message 17020. A suffix that is not
        // an integer throws NumberFormatException. The action and boolean arguments are ignored.
        String indexStr = id.substring(getCameraFuncId().length());
        Message message=new Message();
        message.what=17020;
        message.obj= Integer.parseInt(indexStr);
        hd.sendMessage(message);
    }

    // Function id
    @Override
    public String getCameraFuncId() {
        return funcId;
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    Object getValue() {
        return null;
    }
}

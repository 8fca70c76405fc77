/*
 * Lists each light status value from br() as a check item and ticks the one equal to N(). Each
 * item is titled off, low, mid, high or on by matching the value against the LightStatusLevel dp
 * values. Item ids are "ddx" plus the value. On any action, handleAction cuts the prefix off,
 * parses the rest as an int and posts it with message code 1000.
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

public class LightStatusFunc extends BaseCameraFunc2 {

    /**
     * Prefix for every item id; handleAction uses its length to cut the value back out.
     */
    private final static String funcId = "ddx";

    public LightStatusFunc(
            ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return funcId;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.au();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        List<String> statusValueList = deviceManager.br();

        for (int i = 0; i < statusValueList.size(); i++) {
            String statusValue = statusValueList.get(i);
            // Unmatched values keep the literal title "None" rather than a resource string.
            String title = "None";
            if (LightStatusLevel.CLOSE.getDpValue().equals(statusValue)) {
                title = context.getString(R.string.ipc_settings_status_off);
            } else if (LightStatusLevel.LOW.getDpValue().equals(statusValue)) {
                title = context.getString(R.string.ipc_settings_status_low);
            } else if (LightStatusLevel.MID.getDpValue().equals(statusValue)) {
                title = context.getString(R.string.ipc_settings_status_mid);
            } else if (LightStatusLevel.HIGH.getDpValue().equals(statusValue)) {
                title = context.getString(R.string.ipc_settings_status_high);
            } else if (LightStatusLevel.OPEN.getDpValue().equals(statusValue)) {
                title = context.getString(R.string.ipc_settings_status_on);
            }

            // The id and the checked flag both read the list entry again; it is the same string
            // held in statusValue.
            items.add(ItemFactory.createCheckItem(
                    getFuncId() + statusValueList.get(i),
                    title,
                    NormaItem.LOCATE.MIDDLE,
                    statusValueList.get(i).equals(deviceManager.N())
            ));
        }

        return items;
    }


    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // For id "ddx2" this leaves "2", which parses to Integer 2; a non-numeric suffix makes
        // Integer.parseInt throw NumberFormatException.
        String index = id.substring(getFuncId().length(), id.length());
        Message msg = new Message();
        // Code 1000 is fixed here rather than passed in; NightVisionFunc3 posts the same code.
        msg.what = 1000;
        msg.obj = Integer.parseInt(index);
        handler.sendMessage(msg);
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    public int getTitleResId() {
        // No title resource; each row supplies its own text.
        return 0;
    }

}

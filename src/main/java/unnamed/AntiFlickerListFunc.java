/*
 * Builds the anti-flicker choices as check rows, one for each dp string returned by
 * deviceManager.bt(). The row whose dp equals deviceManager.bp() is checked. Each row id is the
 * prefix "dby" followed by the dp string. An operated row is turned back into its number by
 * stripping that prefix, and the number is sent as message 1000 with the integer in obj. The
 * title, value and title-resource hooks return null or 0, because the rows carry their own labels.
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

public class AntiFlickerListFunc extends BaseCameraFunc2 {
    private static final String FUNC_NAME = "dby";

    public AntiFlickerListFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getCameraFuncId() {
        return FUNC_NAME;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.bo();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // This is a raw List: each element is cast to String, so an element of any other type
        // throws ClassCastException.
        List lists = deviceManager.bt();
        for (int i = 0; i < lists.size(); i++) {
            String name = null;
            String dp = (String) lists.get(i);
            if (AntiFlickerMode.CLOSE.getDpValue().equals(dp)) {
                name = context.getString(R.string.ipc_settings_status_off);
            } else if (AntiFlickerMode.HZ50.getDpValue().equals(dp)) {
                name = context.getString(R.string.ipc_settings_anti_flicker_50hz);
            } else if (AntiFlickerMode.HZ60.getDpValue().equals(dp)) {
                name = context.getString(R.string.ipc_settings_anti_flicker_60hz);
            } else {
                name = "None";
            }
            // For example, dp "1" gives the id "dby1", and that row is checked when
            // String.valueOf(bp()) is also "1".
            items.add(ItemFactory.createCheckItem(getCameraFuncId() + (String) lists.get(i), name, NormaItem.LOCATE.MIDDLE,
                    ((String) lists.get(i)).equals(String.valueOf(deviceManager.bp()))));
        }
        return items;
    }

    @Override
    public void onItemOperated(String itemId, ICameraFunc.a type, boolean checkStatus, Handler handler) {
        // Keeps everything after the prefix length, so "dby1" gives "1". Type and checkStatus are
        // not consulted, so any operation on a row sends a selection.
        String value = itemId.substring(getCameraFuncId().length(), itemId.length());
        Message message = new Message();
        message.what = 1000;
        // Integer.parseInt throws NumberFormatException when the suffix is not a plain integer,
        // for example a non-numeric dp string.
        message.obj = Integer.parseInt(value);
        handler.sendMessage(message);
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
    public int getTitleStringRes() {
        return 0;
    }
}

/*
 * Lists each night vision value from bq() as a check item, titled auto, on or off by matching the
 * NightVisionMode dp values, and ticks the one equal to y(). Rows get START, MIDDLE and END
 * positions by index. Item ids are "ddu" plus the value. On any action, handleAction strips the
 * prefix, parses the rest as an int and posts it with message code 1000.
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

public class NightVisionFunc3  extends BaseCameraFunc2 {

    /**
     * Prefix for every item id; handleAction uses its length to recover the value.
     */
    private final static String funcId = "ddu";

    public NightVisionFunc3(
            ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return funcId;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.ac();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        List<String> nightVisionValueList = deviceManager.bq();

        // A null list yields no items at all rather than an error.
        if (nightVisionValueList != null) {
            // Positions are taken by index, so the list must hold at most three values; a fourth
            // would index past this array.
            NormaItem.LOCATE[] locate = {
                    NormaItem.LOCATE.START,
                    NormaItem.LOCATE.MIDDLE,
                    NormaItem.LOCATE.END};
            for (int i = 0; i < nightVisionValueList.size(); i++) {
                String nightVisionValue = nightVisionValueList.get(i);
                // A value matching no mode still gets an item, with an empty title.
                String title = "";
                if (NightVisionMode.AUTO.getDpValue().equals(nightVisionValue)) {
                    title = context.getString(R.string.ipc_basic_night_vision_auto);
                } else if (NightVisionMode.OPEN.getDpValue().equals(nightVisionValue)) {
                    title = context.getString(R.string.ipc_basic_night_vision_on);
                } else if (NightVisionMode.CLOSE.getDpValue().equals(nightVisionValue)) {
                    title = context.getString(R.string.ipc_basic_night_vision_off);
                }
                items.add(ItemFactory.createCheckItem(
                        getFuncId() + nightVisionValueList.get(i),
                        title,
                        locate[i],
                        nightVisionValueList.get(i).equals(deviceManager.y())
                ));
            }
        }

        return items;
    }

    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // For id "ddu0" this leaves "0", posted as Integer 0; a non-numeric suffix makes
        // Integer.parseInt throw NumberFormatException.
        String index = id.substring(
                getFuncId().length(),
                id.length());
        Message msg = new Message();
        // Same fixed code 1000 that LightStatusFunc posts.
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

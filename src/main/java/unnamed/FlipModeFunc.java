/*
 * Builds one check item per flip value that the camera manager reports from cq(). Each item is
 * labelled with the matching off, horizontal, vertical or 180-degree rotation string, and the one
 * equal to cp() is ticked. Every item id is the prefix "deg" plus its value. handleAction strips
 * that prefix off again and posts the value as a String through the handler, using the message
 * code given to the constructor.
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

public class FlipModeFunc extends BaseCameraFunc2 {

    /**
     * Prefix for every item id; handleAction relies on its length to recover the flip value.
     */
    private final static String funcId = "deg";
    /**
     * Message code posted on any action, supplied by whoever builds this entry.
     */
    private int messageWhat;

    public FlipModeFunc(ITuyaMqttCameraDeviceManager deviceManager, int clickMessageWhat) {
        super(deviceManager);
        this.messageWhat = clickMessageWhat;
    }

    @Override
    public int getTitleResId() {
        // No title resource; each row carries its own title text.
        return 0;
    }

    @Override
    public String getFuncId() {
        return funcId;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.co();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        List<String> flipIds = deviceManager.cq();

        for (int i = 0; i < flipIds.size(); i++) {
            String flipValue = flipIds.get(i);
            // A value matching none of the four modes keeps an empty title but still gets an item.
            String title = "";
            if (FlipMode.CLOSE.getDpValue().equals(flipValue)) {
                title = context.getString(R.string.ipc_settings_status_off);
            } else if (FlipMode.HORIZONTAL.getDpValue().equals(flipValue)) {
                title = context.getString(R.string.ipc_settings_flip_horizontal);
            } else if (FlipMode.VERTICAL.getDpValue().equals(flipValue)) {
                title = context.getString(R.string.ipc_settings_flip_vertical);
            } else if (FlipMode.ROTATE180.getDpValue().equals(flipValue)) {
                title = context.getString(R.string.ipc_settings_flip_rotate);
            }

            // cp() goes through String.valueOf, so a non-String current value still compares by
            // its text form; for example, a current value of 2 matches the list entry "2".
            items.add(ItemFactory.createCheckItem(
                    getFuncId() + flipValue,
                    title,
                    NormaItem.LOCATE.MIDDLE,
                    flipValue.equals(String.valueOf(deviceManager.cp()))
            ));
        }

        return items;
    }


    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // For id "deg1" this yields "1", which is sent as a String rather than parsed to an
        // Integer as LightStatusFunc and NightVisionFunc3 do.
        String index = id.substring(
                getFuncId().length());
        Message msg = new Message();
        msg.what = messageWhat;
        msg.obj = index;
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

}

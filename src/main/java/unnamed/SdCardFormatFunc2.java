/*
 * Shows an SD card format button between two spacer rows, and on a tap only posts an empty message
 * to the Handler, so the work is done by whatever handles that message. getTitle and getValue
 * return empty strings and getTitleStringRes returns 0. The button text comes straight from
 * R.string.ipc_sdcard_format.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class SdCardFormatFunc2 extends BaseCameraFunc2 {
    public SdCardFormatFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        // A null manager counts as unsupported, so af() is only called on a real manager.
        return deviceManager != null && deviceManager.af();
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        items.add(ItemFactory.createButtonMessageItem(getCameraFuncId(),
                context.getString(R.string.ipc_sdcard_format), "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        items.add(new SpaceItem());
        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        // Message code 2064 carries no payload, and itemCode, result and checkFlag are all
        // ignored.
        handler.sendEmptyMessage(2064);
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSDCardFormat";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

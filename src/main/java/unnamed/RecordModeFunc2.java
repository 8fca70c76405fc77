/*
 * Offers a choice between continuous and event recording as two checkable rows, and writes the
 * chosen RecordMode through deviceManager.a(RecordMode). The current mode comes from D() through
 * getValue. Each row id is "FuncRecordModel" plus the constant's name.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class RecordModeFunc2 extends BaseCameraFunc2 {
    public RecordModeFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {

        return deviceManager != null && deviceManager.ar();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();

        String[] titles = {context.getString(R.string.ipc_sdcard_record_mode_ctns),
                context.getString(R.string.ipc_sdcard_record_mode_event)};
        RecordMode[] modes = {RecordMode.CONTINUOUS_RECORD, RecordMode.EVENT};
        // Locations are paired with modes by index, not by display order: CONTINUOUS_RECORD gets
        // LOCATE.START and EVENT gets LOCATE.END.
        NormaItem.LOCATE[] loactions={NormaItem.LOCATE.START, NormaItem.LOCATE.END};
        String curModel = (String) getValue();
        // The backwards walk adds EVENT first, then CONTINUOUS_RECORD; a row is checked when its
        // dp value ends with the current value.
        for (int i = titles.length - 1; i >= 0; i--) {
            itemList.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[i].name(), titles[i],
                    loactions[i],modes[i].getDpValue().endsWith(curModel)));
        }


        return itemList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {

        // For example, "FuncRecordModelEVENT".substring(15) is "EVENT", which gives
        // RecordMode.EVENT; a suffix that names no constant makes valueOf throw
        // IllegalArgumentException.
        String curModel = cmd.substring(getCameraFuncId().length(), cmd.length());
        deviceManager.a(RecordMode.valueOf(curModel));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

    @Override
    Object getValue() {
        return deviceManager.D();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncRecordModel";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

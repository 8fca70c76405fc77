/*
 * Opens the SD card settings section with a header row, then a switch whose state is p() and whose
 * toggles go to g(). It is offered only when aq() is true. That is the same condition under which
 * the rows in SdCardRecordLoopFunc and SdCardRecordMuteFunc also require p().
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

public class SdCardRecordSwitchFunc2 extends BaseCameraFunc2 {
    public SdCardRecordSwitchFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        // A null manager reports unsupported instead of throwing.
        return deviceManager != null && deviceManager.aq();
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // The header gets an empty code, unlike the switch below, which uses the func id.
        items.add(ItemFactory.createTitleItem("", context.getString(R.string.ipc_sdcard_settings_txt)));

        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), getTitle(context), NormaItem.LOCATE.SINGLE, deviceManager.p()));

        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        // Passes on only checkFlag; the row code and the result callback are unused.
        deviceManager.g(checkFlag);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_sdcard_record_switch);
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSDCardRecordSwitch";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

/*
 * Provides one switch row titled from ipc_settings_sd_mute_record, with cf() supplying its state
 * and x() receiving each toggle. Support depends on ce(). When aq() is true it also needs p(), the
 * value SdCardRecordSwitchFunc2 shows as its switch state, so that switch being off makes this one
 * unsupported.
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

public class SdCardRecordMuteFunc extends BaseCameraFunc2 {
    public SdCardRecordMuteFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        if (deviceManager == null){
            return false;
        }
        // For example, aq() true and p() false gives false even when ce() is true; with aq()
        // false, only ce() decides.
        if (deviceManager.aq()){
            return deviceManager.p() && deviceManager.ce();
        }
        return deviceManager.ce();
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // The label comes from getTitle, not from getTitleStringRes, which returns 0.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), getTitle(context), NormaItem.LOCATE.SINGLE, deviceManager.cf()));

        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        deviceManager.x(checkFlag);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_settings_sd_mute_record);
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSDCardRecordMuteSwitch";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

/*
 * Provides one switch row titled from ipc_settings_sd_record_loop, with cu() supplying its state
 * and A() receiving each toggle. Support depends on ct(). When aq() is true it also needs p(), the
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

public class SdCardRecordLoopFunc extends BaseCameraFunc2 {
    public SdCardRecordLoopFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        if (deviceManager == null){
            return false;
        }
        // For example, aq() true and p() false gives false even when ct() is true; with aq()
        // false, only ct() decides.
        if (deviceManager.aq()){
            return deviceManager.p() && deviceManager.ct();
        }
        return deviceManager.ct();
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // The label comes from getTitle, not from getTitleStringRes, which returns 0.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), getTitle(context), NormaItem.LOCATE.SINGLE, deviceManager.cu()));

        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        deviceManager.A(checkFlag);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_settings_sd_record_loop);
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSDCardRecordLoopSwitch";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

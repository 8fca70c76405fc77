/*
 * Switch row keyed by the LLL_FULL_COLOR action name. buildItems and getValue both read
 * deviceManager.bi(), and toggles write isOpen through deviceManager.r. isAvailable depends only
 * on bh(). getTitle is empty, so the label comes from getTitleRes.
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

public class ShimmerFunc extends BaseCameraFunc2 {


    public ShimmerFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }


    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    Object getValue() {
        return deviceManager.bi();
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.LLL_FULL_COLOR.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_shimmer_settings;
    }

    @Override
    public boolean isAvailable() {
        // The manager is dereferenced without a null check, so a null manager throws
        // NullPointerException.
        return deviceManager.bh();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createSwitchItem(getFuncName(), context.getString(getTitleRes()), NormaItem.LOCATE.MIDDLE, deviceManager.bi()));
        return list;
    }

    @Override
    public void onItemAction(String s, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Every action kind writes isOpen, not only switch changes.
        deviceManager.r(isOpen);
    }
}

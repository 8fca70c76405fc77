/*
 * Builds a switch row for the designated-screen setting, plus an update button row while the
 * setting is on. Both rows share the id "FuncDesignatedScreenswitch", so onItemOperated tells them
 * apart only by produceType. A CLICK posts empty message 1683 to the caller's Handler, and any
 * other type sends runIfo to deviceManager.p(boolean). The switch state is read from ba().
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DesignatedScreenFunc   指定屏蔽,更新
 */
public class DesignatedScreenFunc extends BaseCameraFunc2 {

    public DesignatedScreenFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {

        // When S() is true, both o() and aZ() must hold; otherwise aZ() alone decides.
        if (deviceManager.S()) {  //是否支持指定屏蔽
            return deviceManager.o() && deviceManager.aZ();
        } else {
            return deviceManager.aZ();
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {

        List<IDisplayableItem> itemList = new ArrayList<>();

        // The switch row is always first, at index 0.
        itemList.add(0, ItemFactory.createSwitchItem(getCameraFuncId(), this.getTitle(context)
                , NormaItem.LOCATE.MIDDLE, deviceManager.ba()));

        // The update button at index 1 is added only while aZ(), bb() and ba() are all true, so
        // turning the switch off drops the button on the next rebuild.
        if (deviceManager.aZ() && deviceManager.bb() && deviceManager.ba()) {

            String titile = context.getString(R.string.ipc_monitor_designated_screen_settings);
            String subTitile = context.getString(R.string.ipc_monitor_designated_screen_update_txt);  //更新

            itemList.add(1, ItemFactory.createButtonMessageItem(getCameraFuncId(), titile
                    , subTitile, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }

        return itemList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // The two rows send the same cmd, so produceType is the only thing that separates a button
        // press from a switch toggle.
        if (ICameraFunc.a.CLICK == produceType) {  //点击更新
            handler.sendEmptyMessage(1683);
        } else {                                       //开关
            deviceManager.p(runIfo);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_monitor_designated_screen_switch);
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    public String getCameraFuncId() {
        return "FuncDesignatedScreenswitch";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

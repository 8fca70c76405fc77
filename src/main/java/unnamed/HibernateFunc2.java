/*
 * Provides one switch row titled ipc_basic_hibernate, visible when manager.W() is true. The switch
 * state is read from manager.q(), and each toggle sends the new state to manager.e(boolean). The
 * message code is used only by the superclass constructor.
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

public class HibernateFunc2 extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager manager;

    public HibernateFunc2(ITuyaMqttCameraDeviceManager deviceManager, int nMsgWhat) {
        super(nMsgWhat);
        manager = deviceManager;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_basic_hibernate;
    }

    @Override
    public boolean isFuncSupported() {
        return manager.W();

    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();

        // The row id comes from the inherited getCameraFuncId.
        IDisplayableItem switchItem = ItemFactory.createSwitchItem(this.getCameraFuncId(),context.getString(this.getTitleStringRes())
                , NormaItem.LOCATE.MIDDLE,manager.q());
        itemList.add(switchItem);
        return itemList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // runIfo is the new switch state; the other arguments are unused.
        manager.e(runIfo);
    }
}

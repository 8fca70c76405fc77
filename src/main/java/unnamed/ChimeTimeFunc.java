/*
 * Shows one button-style row whose message is the value from deviceManager.aK() followed by the
 * ty_countdown_second string. Tapping the row only posts empty message 10007 to the caller's
 * Handler, and the value is never changed here. The row appears only when deviceManager.aF() and
 * the enabled flag passed at construction are both true.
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

public class ChimeTimeFunc extends BaseCameraFunc2 {

    /**
     * Fixed at construction and combined with aF() in isFuncSupported.
     */
    private boolean enabled;

    public ChimeTimeFunc(ITuyaMqttCameraDeviceManager deviceManager,boolean enabled) {
        super(deviceManager);
        this.enabled = enabled;
    }

    @Override
    String getTitle(Context context) {
        return context.getString(this.getTitleStringRes());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> mList = new ArrayList<>();


        // Cast to int and then joined with the unit text, so a value of 10 is shown as "10"
        // followed by the ty_countdown_second string.
        int chimeTime = (int) deviceManager.aK();

        mList.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(this.getTitleStringRes()),
                chimeTime+context.getResources().getString(R.string.ty_countdown_second),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return mList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        handler.sendEmptyMessage(10007);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_digital_chime_time;
    }

    @Override
    public boolean isFuncSupported() {

        // aF() is evaluated first and deviceManager is not null-checked, so a manager is needed
        // even when enabled is false.
        return this.deviceManager.aF() && enabled;
    }

    @Override
    public String getCameraFuncId() {
        return "FuncChimeTime";
    }

    @Override
    Object getValue() {
        return null;
    }
}

/*
 * Builds a two-choice setting between PowerWorkMode.LOW_POWER and PowerWorkMode.CONTINUOUS, shown
 * as two checkable rows, each with a title and a hint. Each row id is the func id "dcl" followed
 * by the mode's dp value. onItemOperated strips that prefix and passes the dp value to the
 * caller's Handler rather than writing it to the device here. A row is checked when its dp value
 * equals deviceManager.bO().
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

public class CameraModeFunc extends BaseCameraFunc2 {

    /**
     * Prefix of every row id; onItemOperated uses its length to cut the dp value back out of the
     * cmd.
     */
    private static final String funcName="dcl";

    public CameraModeFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getCameraFuncId() {
        return funcName;
    }

    @Override
    public boolean isFuncSupported() {
        // A null manager reports the setting as unsupported.
        if (deviceManager != null) {
            return deviceManager.bN();
        }
        return false;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();


        String[] titles = {context.getString(R.string.ipc_settings_camera_mode_save),
                context.getString(R.string.ipc_settings_camera_mode_continue)};
        String[] summarys = {context.getString(R.string.ipc_settings_camera_mode_save_hint),
                context.getString(R.string.ipc_settings_camera_mode_continue_hint)};

        // These four arrays are parallel by index: index 0 is the low-power row at LOCATE.START,
        // and index 1 is the continuous row at LOCATE.END.
        PowerWorkMode[] modes = {PowerWorkMode.LOW_POWER, PowerWorkMode.CONTINUOUS};
        NormaItem.LOCATE[] mLocations = {NormaItem.LOCATE.START, NormaItem.LOCATE.END};

        for (int i = 0; i < titles.length; i++) {
            itemList.add(ItemFactory.createCheckItemWithSubTitle(getCameraFuncId() + modes[i].getDpValue(), titles[i], summarys[i]
                    , mLocations[i], modes[i].getDpValue().equals(deviceManager.bO())));

        }
        return itemList;
    }


    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // For a cmd made of "dcl" plus a dp value, substring(3) returns that dp value; the Handler
        // receives it as msg.obj with what 1000.
        String mode = cmd.substring(getCameraFuncId().length());
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = mode;
        handler.sendMessage(msg);

    }

    /**
     * Returns null; the checked state is taken from bO() in getDisplayableItems instead.
     */
    @Override
    Object getValue() {
        return null;
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

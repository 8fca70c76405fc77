/*
 * Lists the chime types the device reports as supported as checkable rows, and writes a chosen
 * type back through deviceManager.a(ChimeType). The supported dp values come from aJ() and the
 * current value from aI(). Each supported value that matches one of the three known ChimeType
 * constants becomes a row whose id is "FuncChangeChime" plus that constant's name. onItemOperated
 * turns the id back into the constant.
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

public class ChimeTypeFunc2 extends BaseCameraFunc2 {
    public ChimeTypeFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager != null && deviceManager.aE();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {

        List<IDisplayableItem> itemList = new ArrayList<>();

        int[] titles = {R.string.ipc_chime_type_without,R.string.ipc_chime_type_mechanical, R.string.ipc_chime_type_digital};
        ChimeType[] modes = {ChimeType.WITHOUT,ChimeType.MECHIANEL, ChimeType.DIGITAL};
        List<String> supportChime = deviceManager.aJ();
        String curModel = (String) deviceManager.aI();
        // A null support list yields an empty list.
        if (supportChime != null) {
            int count = supportChime.size();
            // Rows follow the order of supportChime, not of modes. An entry matching no known dp
            // value adds nothing, and a repeated entry adds a repeated row.
            for (int i = 0; i < count; i++) {
                for (int j = titles.length - 1; j >= 0; j--) {
                    if (supportChime.get(i).equals(modes[j].getDpValue())) {
                        // A row is checked when its dp value ends with the current value from
                        // aI().
                        if (modes[j].getDpValue().endsWith(curModel)) {
                            itemList.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[j].name(), context.getString(titles[j]),
                                    NormaItem.LOCATE.MIDDLE, true));
                        } else {
                            itemList.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[j].name(), context.getString(titles[j]),
                                    NormaItem.LOCATE.MIDDLE, false));
                        }
                    }
                }
            }
        }
        return itemList;


    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // For example, "FuncChangeChimeDIGITAL".substring(15) is "DIGITAL", which gives
        // ChimeType.DIGITAL; a suffix that names no constant makes valueOf throw
        // IllegalArgumentException.
        String curModel = cmd.substring(getCameraFuncId().length(),cmd.length());
        deviceManager.a(ChimeType.valueOf(curModel));
    }

    @Override
    Object getValue() {
        // Returns the raw value from aI(), the same value getDisplayableItems compares against.
        return deviceManager.aI();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncChangeChime";
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}

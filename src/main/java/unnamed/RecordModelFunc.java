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
import java.util.Locale;

public class RecordModelFunc extends BaseCameraFunc2 {
    public RecordModelFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isFuncSupported() {
        if (deviceManager != null) {
            return deviceManager.V();
        }
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(getTitleStringRes());
    }

    @Override
    Object getValue() {
        if (deviceManager != null) {
            return deviceManager.A();
        }
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        items.add(ItemFactory.createTitleItem("", getTitle(context)));
        String value = (String) getValue();
        String[] temp = value.split("\\|");
        String[] values = new String[3];
        for (int i = 0; i < temp.length; i++) {
            try {
                int r = 100;
                float v = Math.round(Long.parseLong(temp[i]) * 1.0f / (1024.0f * 1024.0f) * r) * 1.0f / r;
                values[i] = String.format(Locale.US, "%.2f", v);
            } catch (Exception e) {
                values[i] = "None";
            }
        }
        if (!"None".equals(values[0]) && !"None".equals(values[1])) {
            try {
                values[2] = String.format(Locale.US, "%.2f", Float.parseFloat(values[0]) - Float.parseFloat(values[1])) + " GB";
                values[1] = values[1] + " GB";
                values[0] = values[0] + " GB";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        items.add(ItemFactory.createButtonMessageItem("", context.getString(R.string.ipc_sdcard_capacity_total), values[0], NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        items.add(ItemFactory.createButtonMessageItem("", context.getString(R.string.ipc_sdcard_capacity_used), values[1], NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        items.add(ItemFactory.createButtonMessageItem("", context.getString(R.string.ipc_sdcard_capacity_residue), values[2], NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));

        return items;
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSDCardStorage";
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {

    }

}

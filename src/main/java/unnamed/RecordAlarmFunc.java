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

public class RecordAlarmFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager cameraManager;

    public RecordAlarmFunc(int clickMsgWhat, ITuyaMqttCameraDeviceManager cameraManager) {
        super(clickMsgWhat);
        this.cameraManager = cameraManager;
    }

    @Override
    public boolean isAvailable() {
        if(cameraManager == null) {
            return false;
        }else {
            if (cameraManager.aq()) {
                return cameraManager.p() && cameraManager.ar();
            } else {
                return cameraManager.ar();
            }
        }

    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        String[] modes = {
                context.getString(R.string.ipc_sdcard_record_mode_ctns),
                context.getString(R.string.ipc_sdcard_record_mode_event),
        };

        RecordMode[] modeArray = {
                RecordMode.CONTINUOUS_RECORD,
                RecordMode.EVENT
        };
        String recordModelTitle = "";
        String dpValue = (String) cameraManager.D();
        for (int i = modes.length - 1; i >= 0; i -= 1) {
            if (modeArray[i].getDpValue().equals(dpValue)) {
                recordModelTitle = modes[i];
                break;
            }
        }

        items.add(ItemFactory.createButtonMessageItem(
                getFuncId(),
                context.getString(R.string.ipc_sdcard_record_mode_settings),
                recordModelTitle,
                NormaItem.LOCATE.START,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return items;
    }

    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        handler.sendEmptyMessage(118);
    }

    @Override
    public String getFuncId() {
        return "FuncRecordModel";
    }

    @Override
    public int getTitleResId() {
        return 0;
    }
}

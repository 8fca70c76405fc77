package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class AiFaceRecognitionFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager deviceManager;

    public AiFaceRecognitionFunc(ITuyaMqttCameraDeviceManager deviceManager, int offset) {
        super(offset);
        this.deviceManager = deviceManager;
    }

    @Override
    public boolean b() {
        return deviceManager.bm();
    }

    @Override
    public List<IDisplayableItem> a(Context context) {
        return super.a(context);
    }

    @Override
    public int c() {
        return R.string.ipc_ai_fr;
    }

}

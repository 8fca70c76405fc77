/*
 * Declares a settings entry titled ipc_electric_title that is visible when manager.al() is true;
 * the message code goes to the superclass constructor.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

public class ElectricFunc2 extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager manager;

    public ElectricFunc2(ITuyaMqttCameraDeviceManager deviceManager, int nMsgwhat) {
        super(nMsgwhat);
        manager = deviceManager;
    }

    @Override
    public boolean isFuncSupported() {

        return manager.al();
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_electric_title;
    }

}

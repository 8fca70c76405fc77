/*
 * Plain title entry for device information. It is always supported, and taps post the
 * constructor's message id.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.R;

public class DeviceInfoFunc extends BaseTitleCameraFunc {

    public DeviceInfoFunc(int messageId) {
        super(messageId);
    }

    @Override
    public int q_() {
        return R.string.ty_equipment_information;
    }
}

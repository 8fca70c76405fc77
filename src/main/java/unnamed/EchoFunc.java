/*
 * Decides once, at construction, whether the echo entry is shown, using DeviceCapability.supports
 * on the given device.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.sdk.bean.DeviceBean;

public class EchoFunc extends BaseTitleCameraFunc {

    private boolean supported = false;

    public EchoFunc(int titleRes, DeviceBean devBean) {
        super(titleRes);
        supported = DeviceCapability.supports(ServiceLocator.getContext(), devBean);
    }

    @Override
    public  boolean isVisible() {
        return supported;
    }

    @Override
    public int getTitleRes() {
        // A fixed resource, whatever titleRes the constructor received.
        return R.string.menu_title_echo;
    }

}

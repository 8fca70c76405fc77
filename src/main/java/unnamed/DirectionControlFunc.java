/*
 * PTZ direction button for the preview panel, added only when the device manager reports PTZ
 * support. It keeps its selection status and adds a content description to the bean from
 * BaseCameraFunc. On click it only posts message 91296 to the given handler.
 */
package unnamed;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.R;

/**
 * 设备方向
 */
public class DirectionControlFunc extends BaseCameraFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;


    @Override
    public ControlFuncBean getControlFuncBean() {
        ControlFuncBean b = super.getControlFuncBean();
        b.setContentDescription("tuya_ipc_preview_direction");
        b.setStatus(status);
        return b;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;

    }

    @Override
    public void performAction(String actionId, Handler handler) {
        handler.sendEmptyMessage(91296);
    }

    @Override
    protected int getFuncResId() {
        return R.drawable.camera_operation_ptz_selector;
    }

    @Override
    protected int getFuncNameResId() {
        return R.string.ipc_panel_button_direction;
    }
}

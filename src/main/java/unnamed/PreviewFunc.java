package unnamed;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.R;

/**
 * 录像
 */
public class PreviewFunc extends BaseCameraFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    private String devId;

    public PreviewFunc(String devId) {
        this.devId = devId;
    }

    @Override
    public ControlFuncBean getControlFuncBean() {
        ControlFuncBean bean = super.getControlFuncBean();
        bean.setStatus(status);
        return bean;
    }

    @Override
    public void setStatus(ControlFuncBean.STATUS status) {
        this.status = status;
    }

    @Override
    public void performAction(String actionId, Handler handler) {
        handler.sendMessage(MessageFactory.obtainMessageWithObj(91294, devId));
    }

    @Override
    protected int getFuncResId() {
        return R.drawable.camera_operation_record_selector;
    }

    @Override
    protected int getFuncNameResId() {
        return R.string.ipc_panel_record;
    }
}

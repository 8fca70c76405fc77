package unnamed;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.R;

/**
 * 对讲
 */
public class PreviewFunc2 extends BaseCameraFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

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
        handler.sendEmptyMessage(91293);
    }

    @Override
    protected int getFuncResId() {
        return R.drawable.camera_operation_talk_selector;
    }

    @Override
    protected int getFuncNameResId() {
        return R.string.ipc_panel_talk;
    }
}

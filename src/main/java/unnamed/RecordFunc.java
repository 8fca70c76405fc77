package unnamed;

import android.os.Handler;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.whitepanel.R;

/**
 * 截图（录像画面）
 */
public class RecordFunc extends BaseCameraFunc {

    private ControlFuncBean.STATUS status = ControlFuncBean.STATUS.UN_SELECT;

    private String devId;

    public RecordFunc(String devId) {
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
        handler.sendMessage(MessageFactory.obtainMessageWithObj(91295, devId));
    }

    @Override
    protected int getFuncResId() {
        return R.drawable.camera_operation_photo_selector;
    }

    @Override
    protected int getFuncNameResId() {
        return R.string.ipc_panel_snapshot;
    }
}

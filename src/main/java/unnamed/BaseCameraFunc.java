/*
 * Abstract base for camera panel function buttons. Subclasses supply a function resource id and a
 * name resource id. getControlFuncBean builds a ControlFuncBean from them on first call and caches
 * it, using the function resource id as the id.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.IPanelFunc;

/**
 * 功能按钮的抽象实现.
 *
 */

public abstract class BaseCameraFunc implements IPanelFunc {

    protected ControlFuncBean funcBean;

    @Override
    public ControlFuncBean getControlFuncBean() {
        // Built once and then reused, so later changes in the abstract getters do not reach the
        // cached bean.
        if(null == funcBean) {
            funcBean = new ControlFuncBean();
            funcBean.setId(getId());
            // A name resource id of zero or below leaves the name unset.
            if(getFuncNameResId() > 0) {
                Context context = ServiceLocator.getApplication();
                funcBean.setName(context.getString(getFuncNameResId()));
            }
            funcBean.setFuncRes(getFuncResId());
        }
        return funcBean;
    }

    @Override
    public String getId() {
		return String.valueOf(getFuncResId());
    }

    protected abstract int getFuncResId();

    protected abstract int getFuncNameResId();
}

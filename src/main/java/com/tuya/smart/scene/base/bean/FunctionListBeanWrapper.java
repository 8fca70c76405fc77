package com.tuya.smart.scene.base.bean;

import com.tuyasmart.stencil.bean.ActionBeanWrapper;

/**
 * 设备功能列表中的一项（动作用）：功能类型 0 普通、1 颜色
 */
public class FunctionListBeanWrapper extends ActionBeanWrapper {

    private int functionType;
    private ExtraPropertyBean extraProperty;

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public ExtraPropertyBean getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(ExtraPropertyBean extraProperty) {
        this.extraProperty = extraProperty;
    }
}

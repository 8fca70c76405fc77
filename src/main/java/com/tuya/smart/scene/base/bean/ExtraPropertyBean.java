package com.tuya.smart.scene.base.bean;

import java.io.Serializable;

/**
 * 动作的附加属性：灯的颜色和功能代码
 */
public class ExtraPropertyBean implements Serializable {

    private String rgba;
    private String functionCode;

    public String getRgba() {
        return rgba;
    }

    public void setRgba(String rgba) {
        this.rgba = rgba;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
}

package com.tuya.smart.panel.base.bean;

/**
 * 第三方控制入口：设备属性中对应的位
 */
public class ThirdControlBean {

    private int attributeSign;

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }
}

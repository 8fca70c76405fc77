package com.tuya.smart.ipc.panelmore.model;

/**
 * 显示调节（亮度、对比度、锐度）设置页的 model；范围为 {最小, 最大}
 */
public interface ICameraDisplayAdjustModel extends IPanelMoreModel {

    void setBrightness(int value);

    int getBrightness();

    int[] getBrightnessRange();

    void setContrast(int value);

    int getContrast();

    int[] getContrastRange();

    void setSaturation(int value);

    int getSaturation();

    int[] getSaturationRange();
}

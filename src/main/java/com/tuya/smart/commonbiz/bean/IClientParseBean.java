package com.tuya.smart.commonbiz.bean;

import java.util.List;

/**
 * 设备或群组在首页的解析结果：开关 dp、可操作的 dp、显示的 dp
 */
public interface IClientParseBean {

    boolean hasSwitch();

    boolean hasDpOperate();

    /** 0 无开关，1 开，2 关 */
    int getSwitchStatus();

    IDpParseBean getSwitchDpParseBean();

    List<? extends IDpParseBean> getDpParseBeanList();

    List<? extends IDpDisplayBean> getDpDisplayBeanList();
}

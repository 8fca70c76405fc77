package com.tuya.smart.commonbiz.bean;

import android.util.Pair;

import java.util.List;

/**
 * 布尔 dp：两个状态及其显示文字，状态对应的下发内容
 */
public interface IBoolDpParseBean extends IDpParseBean {

    /** 状态与显示文字 */
    List<Pair<Boolean, String>> getBoolDps();

    /** 下发该状态的 dps json */
    String getDps(boolean value);
}

package com.tuya.smart.commonbiz.bean;

import java.util.List;

/**
 * 枚举 dp：取值范围、显示名称、某个取值的下发内容
 */
public interface IEnumDpParseBean extends IDpParseBean {

    List getRangList();

    List<String> getDisplayNameList();

    String getDps(Object value);
}

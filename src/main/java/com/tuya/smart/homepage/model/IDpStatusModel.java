package com.tuya.smart.homepage.model;

/**
 * 首页快捷开关：给群组发一个功能点，返回 0 已发出，-1 找不到，-2 群组里没有设备
 */
public interface IDpStatusModel {
    int operateGroupDp(String groupId, String dpCode);
}

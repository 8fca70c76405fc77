package com.tuya.smart.personal.base.model;

/**
 * 个人信息的数据
 */
public interface IPersonalInfoModel {
    void onDestroy();
}

package com.tuya.smart.family.model;

/**
 * 家庭管理：家庭列表
 */
public interface IFamilyManageModel {
    void loadFamilyList();

    void onDestroy();
}

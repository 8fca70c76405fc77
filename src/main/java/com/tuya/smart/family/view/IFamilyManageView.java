package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.FamilyBean;

import java.util.List;

/**
 * 家庭管理页
 */
public interface IFamilyManageView {
    void updateFamilyList(List<FamilyBean> families);

    void loadFamilyListFail(String error, String errorCode);

    void noFamily();
}

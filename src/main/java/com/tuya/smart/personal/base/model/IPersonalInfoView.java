package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * 个人信息页的视图
 */
public interface IPersonalInfoView {
    void updateMenus(List<MenuBean> menus);

    void showNickNameDialog(String nickName);

    void showToast(String msg);

    void showHeadPic(String headPic);
}

package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * 账号与安全的菜单
 */
public interface IAccountModel {
    List<MenuBean> getMenuList();

    void onDestroy();
}

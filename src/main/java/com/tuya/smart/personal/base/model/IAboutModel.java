package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface IAboutModel {

    List<MenuBean> getMenus(boolean debugMode, boolean useMyHome, boolean logout);

    void onDestroy();
}

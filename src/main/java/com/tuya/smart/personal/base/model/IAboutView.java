package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface IAboutView {

    void showMenu(List<MenuBean> menuList);

    void onDownloadStarted();
}

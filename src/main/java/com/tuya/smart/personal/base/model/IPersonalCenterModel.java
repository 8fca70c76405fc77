package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public interface IPersonalCenterModel {

    void loadMessageStatus();

    String getNickName();

    ArrayList<MenuBean> getMenus();

    void onDestroy();
}

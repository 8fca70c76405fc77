package com.tuya.smart.personal.base.model;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

public interface ISettingModel {

    void refreshData();

    String[] getLanguages();

    int getLanguageIndex();

    void setLanguageIndex(int languageIndex);

    void setPushEnabled(boolean isOpen);

    void logout();

    List<MenuBean> getMenuList();

    String getCacheSize();

    void clearCache();
}

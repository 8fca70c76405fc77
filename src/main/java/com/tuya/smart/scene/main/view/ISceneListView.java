package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * 场景列表页（场景 tab、首页场景条）
 */
public interface ISceneListView {

    void refreshScenes();

    void refreshRecommands();

    void checkAutoStatus(String homeId, boolean isAuto);

    void onSceneClick(SmartSceneBean sceneSmartBean);

    void showErrorToast(String errorMsg);

    void setFamilyName(String familyName);

    void refreshCollections();

    void onMenuClick(SceneMenuBean sceneMenuBean);

    void selectPage(int currentPager, boolean isSetCurrentItem);

    void enableReload(boolean canReload);

    void showRefreshing();

    void updateAvatar();

    void finishRefresh();

    void showNotAdminDialog();

    void showFamilyTitle(boolean isliftTopLeft);

    void showToast(String msg);

    void showToast(int resId);
}

package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/**
 * 首页设备列表的视图
 */
public interface IHomeListView {

    void loadStart();

    void loadFinish();

    void showNetWorkTipView(int stringRes);

    void hideNetWorkTipView();

    void updateFamilyName(String name);

    void showUpdateBt(boolean show);

    void updateToolbar(boolean showHomeFuncManager);

    void updateDashboard(boolean show);

    void updateHeadPic();

    void onFamilyUpdated();

    void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> items);

    void updateNoneDataByError();

    void clearUICache();

    void setIpcPreviewVisible(boolean visible);

    void finishActivity();

    void showToast(String text);

    void showToast(int res);

    void showLoading();

    void showLoading(int res);

    void hideLoading();

    boolean isForeground();
}

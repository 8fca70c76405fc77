package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.List;

/**
 * 首页数据：当前家庭的房间、设备与群组
 */
public interface IHomepageModel {

    /** 取下一次刷新的时间，没有时返回 -1 */
    long checkGroup(long current);

    void setCurrentHomeId(long homeId);

    boolean isAdmin();

    int getFamilyIndex();

    long getCurrentHomeId();

    /** 查询家庭列表，决定是否显示家庭切换 */
    void prepareLoad();

    /** 等到当前家庭后从云端加载 */
    void loadHomeData();

    /** 刷新当前家庭 */
    void refreshHomeData();

    void clearCache();

    /** 用缓存重新显示 */
    void reloadHomeData();

    List<HomeItemUIBean> getHomeItems();

    List<RoomUIBean> getRooms();

    void startScan(boolean isAdapterOn, boolean isLocationOn);

    boolean getScanTarget();

    Object getPanelTarget(HomeItemUIBean item);

    void toggleSubItems(List<HomeItemUIBean> devices, HomeItemUIBean item, boolean isShow);

    Style getStyle();

    /** 切换列表样式 */
    void handleRoomClick();

    void onNetworkAvailable();
}

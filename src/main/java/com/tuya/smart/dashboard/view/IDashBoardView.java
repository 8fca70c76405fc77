package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

/**
 * 首页看板
 */
public interface IDashBoardView {

    /** 传感器数据 */
    void updateDashboardView(ArrayList<DashBoardBean> dashBoardBeans);

    /** 没有家庭位置时的提示 */
    void showHomeTip(HomeTipBean tipBean);

    void showWeather(WeatherBean weatherBean);

    /** 天气取不到 */
    void onWeatherLoadFailed();

    /** 传感器数据取不到 */
    void onDashBoardLoadFailed();
}

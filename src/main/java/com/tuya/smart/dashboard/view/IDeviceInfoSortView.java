package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;

import java.util.ArrayList;

/**
 * 看板数据排序页
 */
public interface IDeviceInfoSortView {

    /** 传感器数据（取不到时为空） */
    void showDashBoardData(ArrayList<DashBoardBean> dashBoardBeans);

    /** 排序已保存 */
    void onSortSaved();

    void showUnit(UnitBean unitBean);

    void showWeather(WeatherBean weatherBean);
}

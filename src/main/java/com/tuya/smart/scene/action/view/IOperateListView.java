package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.List;

/**
 * 取值页：枚举/布尔的选项列表，或数值的滑块和比较符；天气条件带城市
 */
public interface IOperateListView {

    /** 标题 */
    void showTitle(String title);

    /** 选项列表 */
    void setOperates(List<OperateBean> operates);

    /** 选中的值：数值模式为滑块的值，否则为选中选项的 key */
    Object getSelectedValue(boolean valueMode);

    /** 清空选项 */
    void clearOperates();

    /** 已在条件列表里 */
    void showConditionAlreadyAdded();

    /** 湿度条件：显示湿度说明 */
    void showHumidityTip();

    void setValueRange(int max, int min, int step, int scale);

    void setValue(int value);

    void setOperators(List<String> operators);

    void selectOperator(int index);

    int getSelectedOperatorIndex();

    void showLocationLayout();

    void showLocationUnavailable();

    void showCity(String city);

    String getCityName();

    void showPlace(PlaceFacadeBean place);

    void showToast(String text);

    void hideLoading();

    void finishActivity();
}

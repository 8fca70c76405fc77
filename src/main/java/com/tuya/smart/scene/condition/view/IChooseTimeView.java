package com.tuya.smart.scene.condition.view;

import java.util.List;

/**
 * 持续时间/倒计时条件的时间选择页
 */
public interface IChooseTimeView {

    void showTitle(String title);

    void showDurationPicker(long maxSeconds, long timeWindow);

    void showHourPicker(long maxSeconds, long timeWindow);

    void showSecondPicker(long maxSeconds, long timeWindow);

    void showOperators(String chosenOperator, List<String> operators);

    int getSelectedOperatorIndex();

    void showToast(String text);
}

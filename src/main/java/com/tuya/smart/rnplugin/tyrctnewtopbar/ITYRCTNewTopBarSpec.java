package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.view.View;

/**
 * RN 新顶栏支持的属性
 */
public interface ITYRCTNewTopBarSpec<T extends View> {

    void setCenterText(View view, String centerText);

    void setIsLeftBack(View view, boolean isLeftBack);

    void setRightImage(View view, String rightImage);

    void setRightText(View view, String rightText);
}

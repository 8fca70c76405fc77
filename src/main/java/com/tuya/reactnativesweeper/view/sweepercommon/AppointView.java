package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 指哪扫哪的目标点图标，随地图矩阵移动
 */
public class AppointView extends ImageView {

    public AppointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyMatrix(Matrix matrix) {
        float[] point = {getTranslationX(), getTranslationY()};
        matrix.mapPoints(point);
        setTranslationX(point[0]);
        setTranslationY(point[1]);
    }
}

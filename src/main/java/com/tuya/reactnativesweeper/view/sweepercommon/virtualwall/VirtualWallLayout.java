package com.tuya.reactnativesweeper.view.sweepercommon.virtualwall;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 虚拟墙层：地图矩阵变化时跟着变
 */
public class VirtualWallLayout extends FrameLayout {

    private final Matrix matrix = new Matrix();

    public VirtualWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyMatrix(Matrix m) {
        matrix.postConcat(m);
        invalidate();
    }
}

package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 区域贴纸层：地图矩阵变化时贴纸跟着变
 */
public class StickerLayout extends FrameLayout {

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyMatrix(Matrix matrix) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StickerView) {
                ((StickerView) child).getSticker().applyMatrix(matrix);
                child.invalidate();
            }
        }
    }
}

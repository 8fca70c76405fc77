package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.MapMarker;
import unnamed.StickerOutline;

/**
 * 地图上的一个区域贴纸：画出区域轮廓，右上角删除、右下角缩放图标
 */
public class StickerView extends View {

    private final StickerOutline sticker = new StickerOutline();
    private MapMarker rightTopIcon;
    private MapMarker rightBottomIcon;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerOutline getSticker() {
        return sticker;
    }

    public void setRightTopIcon(MapMarker icon) {
        rightTopIcon = icon;
        invalidate();
    }

    public void setRightBottomIcon(MapMarker icon) {
        rightBottomIcon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sticker.getPoints() == null || sticker.getPoints().size() < 4) {
            return;
        }
        sticker.draw(canvas);
        PointF topRight = sticker.getCorner1();
        PointF bottomRight = sticker.getCorner2();
        if (rightTopIcon != null) {
            rightTopIcon.drawAt(canvas, topRight.x, topRight.y);
        }
        if (rightBottomIcon != null) {
            rightBottomIcon.drawAt(canvas, bottomRight.x, bottomRight.y);
        }
    }
}

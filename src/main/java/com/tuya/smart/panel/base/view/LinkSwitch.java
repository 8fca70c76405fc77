package com.tuya.smart.panel.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 多路开关的示意：一排按键，联动的那一路（从 1 数起，0 表示没有）亮起
 */
public class LinkSwitch extends LinearLayout {
    private int openPosition;

    public LinkSwitch(Context context) {
        this(context, null);
    }

    public LinkSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSwitchNum(int num) {
        removeAllViews();
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            View key = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            addView(key, params);
        }
        setOpenPosition(openPosition);
    }

    public void setOpenPosition(int position) {
        this.openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View key = getChildAt(i);
            key.setSelected(i + 1 == position);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(4);
            drawable.setColor(i + 1 == position ? Color.rgb(255, 90, 40) : Color.rgb(220, 220, 220));
            key.setBackground(drawable);
        }
    }
}

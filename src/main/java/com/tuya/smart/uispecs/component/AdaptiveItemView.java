package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 菜单行：标题、副标题（或颜色块）与右侧箭头
 */
public class AdaptiveItemView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private ImageView arrowView;

    public AdaptiveItemView(Context context) {
        this(context, null);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        subtitleView = new TextView(context);
        addView(subtitleView);
        imageView = new ImageView(context);
        imageView.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFFFFFFFF));
        addView(imageView, new LayoutParams(48, 48));
        arrowView = new ImageView(context);
        addView(arrowView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setImageVisible(boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImgColorFilter(int color) {
        imageView.setColorFilter(color);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void showArrow() {
        arrowView.setVisibility(View.VISIBLE);
    }

    public void hideArrow() {
        arrowView.setVisibility(View.GONE);
    }
}

package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网页加载失败时显示的视图（内容与重新加载按钮见布局）
 */
public class WebErrorView extends FrameLayout {

    public WebErrorView(Context context) {
        super(context);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

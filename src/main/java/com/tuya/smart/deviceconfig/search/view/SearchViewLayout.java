package com.tuya.smart.deviceconfig.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 目录页顶部的产品搜索栏
 */
public class SearchViewLayout extends FrameLayout {
    private ISearchDevicesView searchSelectListener;
    private OnTouchSearchViewListener touchSearchViewListener;
    private OnClickBackListener clickBackListener;

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (touchSearchViewListener != null) {
                touchSearchViewListener.onTouchSearch();
            }
        });
    }

    public void setSearchSelectListener(ISearchDevicesView listener) {
        searchSelectListener = listener;
    }

    public void setTouchSearchViewListener(OnTouchSearchViewListener listener) {
        touchSearchViewListener = listener;
    }

    public void setClickBackListener(OnClickBackListener listener) {
        clickBackListener = listener;
    }

    public interface OnTouchSearchViewListener {
        void onTouchSearch();
    }

    public interface OnClickBackListener {
        void onClickBack();
    }
}

package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 对讲时格子上的说话提示：指示点和波纹
 */
public class RippleGroupView extends FrameLayout {

    private boolean monidicatorShown;
    private boolean waveShown;

    public RippleGroupView(Context context) {
        super(context);
    }

    public RippleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMonidicator() {
        monidicatorShown = true;
    }

    public void dismissMonidicator() {
        monidicatorShown = false;
    }

    public void showWaveAnimation() {
        waveShown = true;
    }

    public void clearWaveAnimation() {
        waveShown = false;
    }
}

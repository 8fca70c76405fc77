package com.tuya.smart.camera.utils;

/**
 * 设置页条目点击：交给点击处理
 */
public class RXClickUtils {

    public interface IViewClick {
        void onClickAction();
    }

    public static void runClick(IViewClick click) {
        click.onClickAction();
    }

    // 云台页的按钮：点击交给 callback.rxOnClick
    public interface IRxCallback {
        void rxOnClick(android.view.View view);
    }

    public static void bindClick(final android.view.View view, final IRxCallback callback) {
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                callback.rxOnClick(v);
            }
        });
    }
}

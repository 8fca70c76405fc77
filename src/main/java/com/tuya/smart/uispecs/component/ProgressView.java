package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 横向进度条
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    private android.app.Dialog dialog;

    // 准备进度框
    public void a() {
        dialog = new android.app.Dialog(getContext());
        dialog.setCancelable(false);
        dialog.setContentView(this);
    }

    // 进度框标题
    public void a(String title) {
        dialog.setTitle(title);
    }

    // 显示
    public void c() {
        dialog.show();
    }

    // 关闭
    public void d() {
        dialog.dismiss();
    }

    // 关闭（没准备过进度框时什么也不做）
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 更新进度
    public void a(int progress, long duration) {
        setProgress(progress);
    }
}

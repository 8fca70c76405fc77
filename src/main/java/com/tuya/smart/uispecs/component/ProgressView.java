package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 横向进度条；也可作为进度框显示：进度到 100 时告诉 OnAnimationFinishListener
 */
public class ProgressView extends ProgressBar {

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    private android.content.DialogInterface.OnCancelListener cancelListener;
    private OnAnimationFinishListener finishListener;
    private int loadTag;
    private String eventKey;

    public ProgressView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    private android.app.Dialog dialog;

    // 准备进度框
    public void prepareDialog() {
        dismiss();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        dialog = new android.app.Dialog(getContext());
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        dialog.setContentView(this);
    }

    // 进度框标题
    public void setDialogTitle(String title) {
        dialog.setTitle(title);
    }

    // 显示
    public void showDialog() {
        dialog.show();
    }

    // 关闭
    public void dismissDialog() {
        dialog.dismiss();
    }

    // 关闭（没准备过进度框时什么也不做）
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 更新进度
    public void updateProgress(int progress, long duration) {
        setProgress(progress);
    }

    // 取消进度框时的回调
    public void setDialogCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    // 以这种样式准备并显示进度框（0 转圈，其他显示进度）
    public void showDialogWithMode(int mode) {
        setIndeterminate(mode == 0);
        prepareDialog();
        showDialog();
    }

    // 加载的标记
    public void setLoadTag(int loadTag) {
        this.loadTag = loadTag;
    }

    // 进度框的文字
    public void setDialogTitleRes(int textRes) {
        if (textRes != 0) {
            dialog.setTitle(textRes);
        }
    }

    // 进度事件名
    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        finishListener = listener;
    }

    // 更新进度，到 100 时动画结束
    public void updatePercent(int percent) {
        setProgress(percent);
        if (percent >= 100 && finishListener != null) {
            finishListener.onAnimationFinish();
        }
    }
}

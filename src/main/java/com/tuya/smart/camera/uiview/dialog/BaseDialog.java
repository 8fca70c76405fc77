package com.tuya.smart.camera.uiview.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 摄像头页面的底部对话框：子类 setLayoutId 后，在 convertView 里取出并设置 view
 */
public abstract class BaseDialog extends DialogFragment {

    private int layoutId;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    // 对话框正在显示
    public boolean getShowsDialog() {
        return getDialog() != null && getDialog().isShowing();
    }
}

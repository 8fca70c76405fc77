package com.tuya.android.mist.flex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.api.TemplateModel;

/**
 * 用一个模板和一份数据显示的一项（没有渲染引擎：显示为一块空白）
 */
public class MistItem {
    private final TemplateModel template;
    private JSONObject data;
    private View view;

    public MistItem(TemplateModel template, JSONObject data) {
        this.template = template;
        this.data = data;
    }

    public void buildDisplayNode() {
    }

    public View render(Context context, ViewGroup parent) {
        if (view == null) {
            view = new FrameLayout(context);
        }
        return view;
    }

    public void clear() {
        view = null;
        data = null;
    }
}

package com.tuya.android.mist.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.android.mist.flex.MistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Mist 模板引擎的入口：登记要下载的模板，用模板和数据生成可显示的一项。
 * 这里没有模板渲染引擎，也取不到模板包：生成的项显示为一块空白。
 */
public class MistCore {
    private static final MistCore INSTANCE = new MistCore();
    private final List<TemplateModel> templates = new ArrayList<>();

    public static MistCore getInstance() {
        return INSTANCE;
    }

    public void downloadTemplate(Context context, Env env, List<TemplateModel> models) {
        templates.addAll(models);
    }

    public MistItem createMistItem(Context context, TemplateModel template, Env env, JSONObject data) {
        return new MistItem(template, data);
    }
}

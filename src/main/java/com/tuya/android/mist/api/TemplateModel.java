package com.tuya.android.mist.api;

/**
 * 一个 Mist 模板：模板包的地址、名字与版本
 */
public class TemplateModel {
    private final String url;
    private final String name;
    private final String version;

    public TemplateModel(String url, String name, String version) {
        this.url = url;
        this.name = name;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }
}

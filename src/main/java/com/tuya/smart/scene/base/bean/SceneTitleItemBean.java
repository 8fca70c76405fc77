package com.tuya.smart.scene.base.bean;

/**
 * 场景列表的分组标题（一键执行 / 自动化）
 */
public class SceneTitleItemBean implements ISceneUIItem {
    private String title;

    public SceneTitleItemBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

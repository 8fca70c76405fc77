package com.tuya.smart.scenewidget.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

import unnamed.WidgetScenePresenter;

/**
 * 场景小组件的一项
 */
public class WidgetItemBean {
    private String id;
    private String name;
    private String iconUrl;
    private boolean switchOn;
    private boolean online;
    private List<SceneTask> actions;
    private String coverIcon;
    private String displayColor;
    public WidgetScenePresenter.ExecutionState status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }
}

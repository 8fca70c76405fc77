// Stand-in for the vendor SDK's SceneBean: one tap-to-run scene or automation of a home, as the cloud keeps it.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;

public class SceneBean implements Serializable {
    private String id;
    private String code;
    private String name;
    private boolean enabled;
    private boolean stickyOnTop;
    private String background;
    private String coverIcon;
    private String displayColor;
    private int matchType;
    private boolean boundForPanel;
    private boolean newLocalScene;
    private boolean localLinkage;
    private long disableTime;
    private List<SceneCondition> conditions;
    private List<SceneTask> actions;
    private List<PreCondition> preConditions;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public void setStickyOnTop(boolean stickyOnTop) { this.stickyOnTop = stickyOnTop; }
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public String getDisplayColor() { return displayColor; }
    public void setDisplayColor(String displayColor) { this.displayColor = displayColor; }
    public int getMatchType() { return matchType; }
    public void setMatchType(int matchType) { this.matchType = matchType; }
    public boolean isBoundForPanel() { return boundForPanel; }
    public void setBoundForPanel(boolean boundForPanel) { this.boundForPanel = boundForPanel; }
    public boolean isNewLocalScene() { return newLocalScene; }
    public void setNewLocalScene(boolean newLocalScene) { this.newLocalScene = newLocalScene; }
    public boolean isLocalLinkage() { return localLinkage; }
    public void setLocalLinkage(boolean localLinkage) { this.localLinkage = localLinkage; }
    public long getDisableTime() { return disableTime; }
    public void setDisableTime(long disableTime) { this.disableTime = disableTime; }
    public List<SceneCondition> getConditions() { return conditions; }
    public void setConditions(List<SceneCondition> conditions) { this.conditions = conditions; }
    public List<SceneTask> getActions() { return actions; }
    public void setActions(List<SceneTask> actions) { this.actions = actions; }
    public List<PreCondition> getPreConditions() { return preConditions; }
    public void setPreConditions(List<PreCondition> preConditions) { this.preConditions = preConditions; }
}

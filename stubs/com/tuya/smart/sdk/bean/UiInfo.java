// Stand-in for the vendor SDK's UiInfo: which panel (RN/H5 bundle) a product opens with.
package com.tuya.smart.sdk.bean;

import java.util.Map;

public class UiInfo {
    private String ui;
    private String type;
    private String phase;
    private String name;
    private String appRnVersion;
    private Boolean rnFind;
    private Map<String, Object> uiConfig;

    public String getUi() { return ui; }
    public void setUi(String ui) { this.ui = ui; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPhase() { return phase; }
    public void setPhase(String phase) { this.phase = phase; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAppRnVersion() { return appRnVersion; }
    public void setAppRnVersion(String appRnVersion) { this.appRnVersion = appRnVersion; }
    public Boolean getRnFind() { return rnFind; }
    public void setRnFind(Boolean rnFind) { this.rnFind = rnFind; }
    public Map<String, Object> getUiConfig() { return uiConfig; }
    public void setUiConfig(Map<String, Object> uiConfig) { this.uiConfig = uiConfig; }
}

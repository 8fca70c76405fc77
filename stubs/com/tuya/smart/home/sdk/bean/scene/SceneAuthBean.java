// Stand-in for the vendor SDK's SceneAuthBean: a scene of a home and whether a member may run it.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;

public class SceneAuthBean implements Serializable {
    private String ruleId;
    private String name;
    // 1 tap-to-run scene, 2 automation.
    private int ruleGenre;
    private boolean auth;

    public String getRuleId() { return ruleId; }
    public void setRuleId(String ruleId) { this.ruleId = ruleId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getRuleGenre() { return ruleGenre; }
    public void setRuleGenre(int ruleGenre) { this.ruleGenre = ruleGenre; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
}

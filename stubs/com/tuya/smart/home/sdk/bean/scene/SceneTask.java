// Stand-in for the vendor SDK's SceneTask: one action of a scene (a device's dps, a delay, another scene, a notice).
package com.tuya.smart.home.sdk.bean.scene;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SceneTask implements Serializable {
    private String id;
    private String entityId;
    private String entityName;
    private String actionExecutor;
    private Map<String, Object> executorProperty;
    private Map<String, Object> extraProperty;
    private Map<String, List<String>> actionDisplayNew;
    private String devIcon;
    private String uiid;
    private SceneIdBean sceneId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getActionExecutor() { return actionExecutor; }
    public void setActionExecutor(String actionExecutor) { this.actionExecutor = actionExecutor; }
    public Map<String, Object> getExecutorProperty() { return executorProperty; }
    public void setExecutorProperty(Map<String, Object> executorProperty) { this.executorProperty = executorProperty; }
    public Map<String, Object> getExtraProperty() { return extraProperty; }
    public void setExtraProperty(Map<String, Object> extraProperty) { this.extraProperty = extraProperty; }
    public Map<String, List<String>> getActionDisplayNew() { return actionDisplayNew; }
    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) { this.actionDisplayNew = actionDisplayNew; }
    public String getDevIcon() { return devIcon; }
    public void setDevIcon(String devIcon) { this.devIcon = devIcon; }
    public String getUiid() { return uiid; }
    public void setUiid(String uiid) { this.uiid = uiid; }

    // The gateway-local scene (gwId/gid/sid) this action was written into, if any.
    @JSONField(name = "sceneId")
    public SceneIdBean getSceneIdBean() { return sceneId; }
    @JSONField(name = "sceneId")
    public void setSceneId(SceneIdBean sceneId) { this.sceneId = sceneId; }
}

// Stand-in for the vendor SDK's TaskListBean: one dp of a device offered as an automation condition.
package com.tuya.smart.home.sdk.bean.scene.dev;

import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TaskListBean implements Serializable {
    private long id;
    private String name;
    private long dpId;
    private String type;
    private int entityType;
    private List<String> operators;
    private HashMap<Object, String> tasks;
    private ValueSchemaBean valueSchemaBean;
    private ConditionExtraInfoBean condCalExtraInfo;
    private List<String> mcGroupNames;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getDpId() { return dpId; }
    public void setDpId(long dpId) { this.dpId = dpId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public List<String> getOperators() { return operators; }
    public void setOperators(List<String> operators) { this.operators = operators; }
    // Choosable values (bool/enum) and their display names.
    public HashMap<Object, String> getTasks() { return tasks; }
    public void setTasks(HashMap<Object, String> tasks) { this.tasks = tasks; }
    public ValueSchemaBean getValueSchemaBean() { return valueSchemaBean; }
    public void setValueSchemaBean(ValueSchemaBean valueSchemaBean) { this.valueSchemaBean = valueSchemaBean; }
    public ConditionExtraInfoBean getCondCalExtraInfo() { return condCalExtraInfo; }
    public void setCondCalExtraInfo(ConditionExtraInfoBean condCalExtraInfo) { this.condCalExtraInfo = condCalExtraInfo; }
    public List<String> getMcGroupNames() { return mcGroupNames; }
    public void setMcGroupNames(List<String> mcGroupNames) { this.mcGroupNames = mcGroupNames; }
}

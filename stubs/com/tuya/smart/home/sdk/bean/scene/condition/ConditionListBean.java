// Stand-in for the vendor SDK's ConditionListBean: one kind of environment condition the cloud offers (temperature, weather, ...).
package com.tuya.smart.home.sdk.bean.scene.condition;

import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;

import java.io.Serializable;
import java.util.List;

public class ConditionListBean implements Serializable {
    private long id;
    private String name;
    private String entityName;
    private int entityType;
    private String type;
    private String newIcon;
    private List<String> operators;
    private IProperty property;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public int getEntityType() { return entityType; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getNewIcon() { return newIcon; }
    public void setNewIcon(String newIcon) { this.newIcon = newIcon; }
    public List<String> getOperators() { return operators; }
    public void setOperators(List<String> operators) { this.operators = operators; }
    public IProperty getProperty() { return property; }
    public void setProperty(IProperty property) { this.property = property; }
}

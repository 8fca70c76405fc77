package com.tuyasmart.stencil.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.io.Serializable;

/**
 * 云端给出的一种条件：所属实体及其取值定义
 */
public class ConditionActionRespBean implements Serializable {

    private SchemaBean property;
    private String entitySubId;
    private int entityType;
    private String entityName;

    public SchemaBean getProperty() {
        return property;
    }

    public void setProperty(SchemaBean property) {
        this.property = property;
    }

    public String getEntitySubId() {
        return entitySubId;
    }

    public void setEntitySubId(String entitySubId) {
        this.entitySubId = entitySubId;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}

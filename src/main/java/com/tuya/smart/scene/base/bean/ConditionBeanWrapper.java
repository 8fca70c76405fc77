package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import com.tuyasmart.stencil.bean.ConditionActionRespBean;

import java.util.List;

/**
 * 条件列表里的一项（条件类型及其取值）
 */
public class ConditionBeanWrapper extends ActionBeanWrapper {

    private int entityType;
    private String entitySubId;
    private String actDetail;
    private String iconUrl;
    private List<String> operators;
    private String choosedOperator;
    private ConditionExtraInfoBean extraInfo;

    private String entityId;
    private String entityName;
    private List<String> mcGroupNames;

    public ConditionBeanWrapper() {
    }

    public ConditionBeanWrapper(ConditionActionRespBean respBean) {
        entityType = respBean.getEntityType();
        entitySubId = respBean.getEntitySubId();
        if (respBean.getProperty() != null) {
            setName(respBean.getProperty().getName());
        } else {
            setName(respBean.getEntityName());
        }
    }

    public int getEntityType() {
        return entityType;
    }

    public String getEntitySubId() {
        return entitySubId;
    }

    public String getActDetail() {
        return actDetail;
    }

    /** 数值条件的取值范围（ValueSchemaBean 的 JSON） */
    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
        if (actDetail != null) {
            setValueSchemaBean(com.alibaba.fastjson.JSON.parseObject(actDetail, com.tuya.smart.android.device.bean.ValueSchemaBean.class));
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
        if (choosedOperator == null && operators != null && !operators.isEmpty()) {
            choosedOperator = operators.get(0);
        }
    }

    public String getChoosedOperator() {
        return choosedOperator;
    }

    public ConditionExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    private int condType;

    public int getCondType() {
        return condType;
    }

    public void setCondType(int condType) {
        this.condType = condType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setEntitySubId(String entitySubId) {
        this.entitySubId = entitySubId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getOperators() {
        return operators;
    }

    public void setChoosedOperator(String choosedOperator) {
        this.choosedOperator = choosedOperator;
    }

    /** 已被别的多控组占用的条件：组名 */
    public List<String> getMcGroupNames() {
        return mcGroupNames;
    }

    public void setMcGroupNames(List<String> mcGroupNames) {
        this.mcGroupNames = mcGroupNames;
    }

    private com.tuya.smart.android.device.bean.SchemaBean schema;

    /** 条件所对应的 dp 定义 */
    public com.tuya.smart.android.device.bean.SchemaBean getSchema() {
        return schema;
    }

    public void setSchema(com.tuya.smart.android.device.bean.SchemaBean schema) {
        this.schema = schema;
    }
}

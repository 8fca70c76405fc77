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

    public void setActDetail(String actDetail) {
        this.actDetail = actDetail;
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
}

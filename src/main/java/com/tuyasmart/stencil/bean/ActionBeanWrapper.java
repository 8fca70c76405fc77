package com.tuyasmart.stencil.bean;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 条件 / 动作列表中的一个功能点：dp、取值范围和已选的值
 */
public class ActionBeanWrapper implements Serializable {

    private long id;
    private String name;
    private String type;
    private int dpId;
    private String dpCode;
    private String valueType;
    private Object chooseKey;
    private Object defaultValue;
    private boolean editable = true;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private ValueSchemaBean valueSchemaBean;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public Object getChooseKey() {
        return chooseKey;
    }

    public void setChooseKey(Object chooseKey) {
        this.chooseKey = chooseKey;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List rangeValues) {
        this.rangeValues = rangeValues;
    }

    public ValueSchemaBean getValueSceheamData() {
        return valueSchemaBean;
    }

    public void setValueSchemaBean(ValueSchemaBean valueSchemaBean) {
        this.valueSchemaBean = valueSchemaBean;
    }

    /** 已选值的显示文字：枚举/布尔取对应的名称，数值取数值本身 */
    public String getChooseRangeValue() {
        if (chooseKey == null) {
            return "";
        }
        if (rangeKeys != null && rangeValues != null) {
            for (int i = 0; i < rangeKeys.size() && i < rangeValues.size(); i++) {
                if (String.valueOf(rangeKeys.get(i)).equals(String.valueOf(chooseKey))) {
                    return rangeValues.get(i);
                }
            }
        }
        return String.valueOf(chooseKey);
    }

    /** 数值型功能点的单位 */
    public String getValueUnit() {
        if (valueSchemaBean == null || valueSchemaBean.getUnit() == null) {
            return "";
        }
        return valueSchemaBean.getUnit();
    }
}

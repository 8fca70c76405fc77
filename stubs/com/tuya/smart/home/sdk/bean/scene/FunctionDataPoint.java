// Stand-in for the vendor SDK's FunctionDataPoint: one writable dp of a device as a scene action offers it.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.io.Serializable;
import java.util.HashMap;

public class FunctionDataPoint implements Serializable {
    private int dpId;
    private String dpName;
    private String dpCode;
    private String type;
    private String valueType;
    private HashMap<Object, String> tasks;
    private ValueSchemaBean valueSchemaBean;
    private boolean editable;
    private Object defaultValue;

    public int getDpId() { return dpId; }
    public void setDpId(int dpId) { this.dpId = dpId; }
    public String getDpName() { return dpName; }
    public void setDpName(String dpName) { this.dpName = dpName; }
    public String getDpCode() { return dpCode; }
    public void setDpCode(String dpCode) { this.dpCode = dpCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValueType() { return valueType; }
    public void setValueType(String valueType) { this.valueType = valueType; }
    // Choosable values (bool/enum) and their display names.
    public HashMap<Object, String> getTasks() { return tasks; }
    public void setTasks(HashMap<Object, String> tasks) { this.tasks = tasks; }
    public ValueSchemaBean getValueSceheamData() { return valueSchemaBean; }
    public void setValueSceheamData(ValueSchemaBean valueSchemaBean) { this.valueSchemaBean = valueSchemaBean; }
    public boolean isEditable() { return editable; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public Object getDefaultValue() { return defaultValue; }
    public void setDefaultValue(Object defaultValue) { this.defaultValue = defaultValue; }
}

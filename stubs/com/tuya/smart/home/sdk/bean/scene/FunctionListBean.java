// Stand-in for the vendor SDK's FunctionListBean: one function of a device (or group) offered as a scene action.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;

public class FunctionListBean implements Serializable {
    private String functionName;
    private int functionType;
    private List<FunctionDataPoint> dataPoints;

    public String getFunctionName() { return functionName; }
    public void setFunctionName(String functionName) { this.functionName = functionName; }
    public int getFunctionType() { return functionType; }
    public void setFunctionType(int functionType) { this.functionType = functionType; }
    public List<FunctionDataPoint> getDataPoints() { return dataPoints; }
    public void setDataPoints(List<FunctionDataPoint> dataPoints) { this.dataPoints = dataPoints; }
}

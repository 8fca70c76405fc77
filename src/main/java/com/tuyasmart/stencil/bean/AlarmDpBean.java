package com.tuyasmart.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定时可设置的一个 dp：取值 rangeKeys，显示 rangeValues，selected 为选中的下标
 */
public class AlarmDpBean implements Serializable {
    private String dpId;
    private String dpName;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private int selected;

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public List<Object> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }

    public List<String> getRangeValues() {
        return rangeValues;
    }

    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

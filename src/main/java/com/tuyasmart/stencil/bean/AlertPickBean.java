package com.tuyasmart.stencil.bean;

import java.util.List;

/**
 * H5 面板弹出选择框的内容：标题，选项的 key 与显示文字，当前选中的序号
 */
public class AlertPickBean {

    private String title;
    private List<String> rangeKeys;
    private List<String> rangeValues;
    private int selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getRangeKeys() {
        return rangeKeys;
    }

    public void setRangeKeys(List<String> rangeKeys) {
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

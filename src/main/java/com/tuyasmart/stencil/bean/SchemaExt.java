package com.tuyasmart.stencil.bean;

/**
 * 设备功能点的扩展描述（schemaExt 中的一项）
 */
public class SchemaExt {

    private String id;
    private String inputType;
    private String inputStyle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInputStyle() {
        return inputStyle;
    }

    public void setInputStyle(String inputStyle) {
        this.inputStyle = inputStyle;
    }
}

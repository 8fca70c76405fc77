package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 对话框一页内容的数据：页的位置与用户改动后的值
 */
public abstract class AbsContentTypeViewBean {
    private int position;
    // 用户改动后的值，未改动为 null
    private Object currentObject;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}

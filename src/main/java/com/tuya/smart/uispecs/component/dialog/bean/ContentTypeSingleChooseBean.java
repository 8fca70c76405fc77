package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 单选页：选项与选中项
 */
public class ContentTypeSingleChooseBean extends AbsContentTypeViewBean {
    private String[] items;
    private int chooseItem;
    // 打开对话框时的选中项
    private Integer first;

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public int getChooseItem() {
        return chooseItem;
    }

    public void setChooseItem(int chooseItem) {
        if (first == null) {
            first = chooseItem;
        }
        this.chooseItem = chooseItem;
    }

    public int getFirst() {
        return first != null ? first : -1;
    }
}

package com.tuya.smart.uispecs.component.mask.bean;

/**
 * 引导蒙层的一页
 */
public class MaskBean {
    private final int layoutId;
    private final String tag;
    private final boolean cancelable;

    public MaskBean(int layoutId, String tag, boolean cancelable) {
        this.layoutId = layoutId;
        this.tag = tag;
        this.cancelable = cancelable;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}

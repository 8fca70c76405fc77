package com.tuya.smart.family.bean;

/**
 * 房间内条目的类型
 */
public enum BizParentTypeEnum {
    DEVICE(6),
    GROUP(5);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

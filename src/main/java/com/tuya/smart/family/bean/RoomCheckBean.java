package com.tuya.smart.family.bean;

import java.io.Serializable;

/**
 * 可勾选的房间名（创建家庭时的默认/推荐房间）
 */
public class RoomCheckBean implements Serializable {
    public String name;
    public boolean sel;
}

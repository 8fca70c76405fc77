package com.tuya.smart.uispecs.component.dialog.bean;

/**
 * 对话框内容的类型
 */
public enum ContentTypeEnum {
    TYPE_SWITCH,
    TYPE_SINGLECHOOSE,
    TYPE_SEEKBAR,
    TYPE_COUNT_DOWN,
    TYPE_COUNT_DOWN_HM,
    TYPE_NUMBERPICKER,
    TYPE_PALETTE,
    TYPE_CHOOSE_PIC,
    TYPE_CHOOSE_ICON,
    TYPE_LIST_ITEM,
    TYPE_LIGHT_WHITE_B,
    TYPE_LIGHT_WHITE_BAT,
    TYPE_LIGHT_COLOR_NEW,
    TYPE_LIGHT_COLOR_OLD
}

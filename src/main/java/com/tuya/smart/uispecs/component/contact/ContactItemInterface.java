package com.tuya.smart.uispecs.component.contact;

/**
 * 按字母分段的列表项：getItemForIndex 为排序和分段用的文字（如拼音）
 */
public interface ContactItemInterface {

    String getItemForIndex();
}

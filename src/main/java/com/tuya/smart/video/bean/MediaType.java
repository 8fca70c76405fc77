package com.tuya.smart.video.bean;

/**
 * 消息附件的媒体类型
 */
public enum MediaType {
    NA, PIC, ENCRYPT_PIC, VIDEO, ENCRYPT_VIDEO, AUDIO
}

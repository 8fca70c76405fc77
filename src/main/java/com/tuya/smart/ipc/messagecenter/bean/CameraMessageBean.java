package com.tuya.smart.ipc.messagecenter.bean;

/**
 * 摄像头的一条报警消息（tuya.m.msg.list.by.json），附件为图片、音频或视频
 */
public class CameraMessageBean {

    private String id;
    private int time;
    private String msgTitle;
    private String attachPics;
    private String[] attachAudios;
    private String[] attachVideos;
    // 编辑时被选中
    private boolean delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    public String[] getAttachAudios() {
        return attachAudios;
    }

    public void setAttachAudios(String[] attachAudios) {
        this.attachAudios = attachAudios;
    }

    public String[] getAttachVideos() {
        return attachVideos;
    }

    public void setAttachVideos(String[] attachVideos) {
        this.attachVideos = attachVideos;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}

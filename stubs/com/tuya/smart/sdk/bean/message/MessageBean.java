// Stand-in for the vendor SDK's MessageBean: one message of the user's message centre.
package com.tuya.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageBean {
    private String id;
    private int msgType;
    private String msgSrcId;
    private String msgTypeContent;
    private String msgContent;
    private String icon;
    private String actionURL;
    private int alarmType;
    private String attachPics;
    private List<String> attachVideos = new ArrayList<String>();
    private List<String> attachAudios = new ArrayList<String>();
    private long time;
    private String dateTime;
    private boolean hasNotRead;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getMsgSrcId() { return msgSrcId; }
    public void setMsgSrcId(String msgSrcId) { this.msgSrcId = msgSrcId; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public void setMsgTypeContent(String msgTypeContent) { this.msgTypeContent = msgTypeContent; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getActionURL() { return actionURL; }
    public void setActionURL(String actionURL) { this.actionURL = actionURL; }
    public int getAlarmType() { return alarmType; }
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
    public String getAttachPics() { return attachPics; }
    public void setAttachPics(String attachPics) { this.attachPics = attachPics; }
    public List<String> getAttachVideos() { return attachVideos; }
    public void setAttachVideos(List<String> attachVideos) { this.attachVideos = attachVideos; }
    public List<String> getAttachAudios() { return attachAudios; }
    public void setAttachAudios(List<String> attachAudios) { this.attachAudios = attachAudios; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String dateTime) { this.dateTime = dateTime; }
    public boolean isHasNotRead() { return hasNotRead; }
    public void setHasNotRead(boolean hasNotRead) { this.hasNotRead = hasNotRead; }
}

package com.tuya.smart.ipc.localphotovideo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一天：日期与这一天的照片、录像
 */
public class AlbumCatalogBean {

    private String date;
    private List<MediaBean> mediaBeans = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<MediaBean> getMediaBeans() {
        return mediaBeans;
    }

    public void setMediaBeans(List<MediaBean> mediaBeans) {
        this.mediaBeans = mediaBeans;
    }
}

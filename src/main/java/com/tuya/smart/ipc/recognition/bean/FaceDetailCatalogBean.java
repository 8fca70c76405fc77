package com.tuya.smart.ipc.recognition.bean;

import java.util.List;

/**
 * 同一天的识别记录
 */
public class FaceDetailCatalogBean {

    private final List<FaceRecordAllBean> beanList;
    private final String date;

    public FaceDetailCatalogBean(List<FaceRecordAllBean> beanList, String date) {
        this.beanList = beanList;
        this.date = date;
    }

    public List<FaceRecordAllBean> getBeanList() {
        return beanList;
    }

    public String getDate() {
        return date;
    }
}

package com.tuya.smart.camera.base.bean;

import com.tuya.smart.camera.uiview.bean.TimePieceBean;

import java.util.List;

/**
 * 一天的 SD 卡录像：段数与各段
 */
public class RecordInfoBean {

    private int count;
    private List<TimePieceBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<TimePieceBean> getItems() {
        return items;
    }

    public void setItems(List<TimePieceBean> items) {
        this.items = items;
    }
}

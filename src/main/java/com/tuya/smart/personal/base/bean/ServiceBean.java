package com.tuya.smart.personal.base.bean;

import java.util.List;

/**
 * "更多服务"的一组：组名和其中的服务
 */
public class ServiceBean {
    private String title;
    private List<SingleServiceBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SingleServiceBean> getList() {
        return list;
    }

    public void setList(List<SingleServiceBean> list) {
        this.list = list;
    }
}

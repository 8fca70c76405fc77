package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.DevLinkBean;

import java.util.List;

/**
 * 设备联动页：显示联动设备列表和联动组 id
 */
public interface IDevLinkView {

    void showDevLinks(List<DevLinkBean> links);

    void setParentId(String parentId);
}

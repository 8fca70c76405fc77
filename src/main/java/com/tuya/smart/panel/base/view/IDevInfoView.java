package com.tuya.smart.panel.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息页
 */
public interface IDevInfoView {

    /** 显示设备信息列表 */
    void showDeviceInfo(ArrayList<MenuBean> list);

    /** 群组信息页：菜单（图标、名称、位置） */
    void updateMenuList(List<MenuBean> list);

    /** 群组图标上传后 */
    void updateGroupIcon(String devId, String iconUrl);
}

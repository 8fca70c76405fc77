package com.tuya.smart.personal.base.utils;

import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组的菜单数据转成列表的行，组与组之间加一条分隔行
 */
public class MenuUtils {

    public interface ChangeToMenuBeans {
        void fillMenuBean(MenuBean bean, IMenuBean item);
    }

    public static List<MenuBean> toMenuBeans(List<List<IMenuBean>> groups) {
        return changeToMenuBeans(groups, null);
    }

    public static ArrayList<MenuBean> changeToMenuBeans(List<List<IMenuBean>> groups, ChangeToMenuBeans filler) {
        ArrayList<MenuBean> list = new ArrayList<>();
        for (List<IMenuBean> group : groups) {
            if (group == null || group.isEmpty()) {
                continue;
            }
            if (!list.isEmpty()) {
                MenuBean divider = new MenuBean();
                divider.setDivider(true);
                list.add(divider);
            }
            for (IMenuBean item : group) {
                MenuBean bean = new MenuBean();
                bean.setData(item);
                bean.setUri(item.getTarget());
                bean.setSwitchMode(item.getSwitchMode());
                bean.setItemContentDesc(item.getItemContentDesc());
                if (filler != null) {
                    filler.fillMenuBean(bean, item);
                }
                list.add(bean);
            }
        }
        return list;
    }
}

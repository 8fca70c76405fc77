/*
 * Flattens groups of menu items into one MenuBean list, giving each item a border that marks its
 * place within and between groups.
 */
package unnamed;

import com.tuyasmart.stencil.bean.BorderBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public class MenuBeanUtils {
    public static ArrayList<MenuBean> buildMenuBeans(ArrayList<ArrayList<IMenuBean>> menuGroups) {
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        int groupCount = menuGroups.size();

        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            ArrayList<IMenuBean> group = menuGroups.get(groupIndex);
            int itemCount = group.size();
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                IMenuBean menuBean = group.get(itemIndex);
                MenuBean menuItem = new MenuBean();
                menuItem.setData(menuBean);
                menuItem.setSwitchMode(menuBean.getSwitchMode());
                // A thin middle border goes on every item except the last in its group, a full
                // middle border on the last item of every group except the final group, and the
                // very last item gets none. Groups [[a, b], [c]] give a thin, b middle, c none.
                if (itemIndex != itemCount - 1) {
                    menuItem.setBorderBean(BorderBean.thinMiddle());
                } else if (groupIndex != groupCount - 1) {
                    menuItem.setBorderBean(BorderBean.middle());
                }
                menuBeans.add(menuItem);
            }
        }

        return menuBeans;
    }

    public static ArrayList<MenuBean> buildMenuBeansFromList(ArrayList<IMenuBean> menuBeans) {
        ArrayList<ArrayList<IMenuBean>> groups = new ArrayList<>();
        groups.add(menuBeans);
        return buildMenuBeans(groups);
    }
}

/*
 * Builds the night vision menu with three entries, pairing each name string with the mode id at
 * the same index: auto is 0, on is 4 and off is 2.
 */
package unnamed;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public final class NightVisionMenu {

    public static ArrayList<PanelMenuBean> buildNightVisionMenu() {
        ArrayList menuList = new ArrayList();
        int[] nameIds = new int[]{R.string.ipc_basic_night_vision_auto, R.string.ipc_basic_night_vision_on, R.string.ipc_basic_night_vision_off};
        // mode values paired by index with the names above
        int[] modeIds = new int[]{0, 4, 2};
        // Iterates over nameIds, so the two arrays must stay the same length and in the same
        // order.
        for (int i = 0; i < nameIds.length; i++) {
            PanelMenuBean panelMenuBean = new PanelMenuBean();
            panelMenuBean.setId(modeIds[i]);
            panelMenuBean.setStringId(nameIds[i]);
            menuList.add(panelMenuBean);
        }
        return menuList;
    }
}

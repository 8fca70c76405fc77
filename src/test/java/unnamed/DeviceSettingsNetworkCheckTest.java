package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsNetworkCheckTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** 更多菜单的“立即检测”打开网络检测页；检测完显示设备的信号、IP 与 MAC */
    @Test
    public void checkNowRowOpensTheNetworkCheck() throws Exception {
        Intent open = new Intent(activity, PanelMoreActivity.class);
        open.putExtra("action", "gotoPanelMore");
        open.putExtra("extra_panel_more_type", 2);
        open.putExtra("extra_panel_dev_id", "dev_plug_01");
        open.putExtra("extra_panel_name", "Desk Plug");
        PanelMoreActivity more = Robolectric.buildActivity(PanelMoreActivity.class, open).setup().get();
        ListView list = more.findViewById(R.id.lv_panel_more);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuBean bean = (MenuBean) list.getAdapter().getItem(i);
            if (bean.getData() != null && String.valueOf(R.id.action_dev_network_check).equals(bean.getData().getTag())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.performItemClick(null, row, row);

        Intent next = PanelOpenTest.nextStarted(more);
        assertEquals(NetworkCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_plug_01", next.getStringExtra("devId"));
        NetworkCheckActivity check = Robolectric.buildActivity(NetworkCheckActivity.class, next).setup().get();
        RecyclerView items = check.findViewById(R.id.rv_network_check);
        assertEquals(3, items.getAdapter().getItemCount());
        for (int i = 0; i < 100 && !FamilyTest.shows(check, "192.168.1.31"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(FamilyTest.shows(check, "-52"));
        assertTrue(FamilyTest.shows(check, "192.168.1.31"));
        assertTrue(FamilyTest.shows(check, "DC:23:4D:00:00:01"));
        assertEquals(View.GONE, check.findViewById(R.id.tv_network_check_result).getVisibility());
    }
}

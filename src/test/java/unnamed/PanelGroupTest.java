package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.group.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelGroupTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 首页会选出当前家庭
        FamilyTest.selectCurrentHome();
    }

    private GroupDeviceListActivity open(Intent intent) {
        GroupDeviceListActivity page = Robolectric.buildActivity(GroupDeviceListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private void click(GroupDeviceListActivity page, String devId) {
        ListView list = page.findViewById(R.id.lv_group_devices);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((GroupDeviceDetailBean) list.getAdapter().getItem(i)).getDeviceBean().getDevId().equals(devId)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row for " + devId);
    }

    private GroupBean groupNamed(String name) {
        for (GroupBean group : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getGroupList()) {
            if (name.equals(group.getName())) {
                return group;
            }
        }
        return null;
    }

    /** Route "group" for a lamp: the lamp is picked, the other lamp is added, save and name (an empty one is refused): the group stands in the cloud. */
    @Test
    public void createGroupFromDevices() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_dev_id", "dev_light_01");
        bundle.putString("extra_product_id", "p_color_light");
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "group", bundle));
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());

        GroupDeviceListActivity page = open(next);
        List<GroupDeviceDetailBean> rows = page.getDeviceList();
        assertEquals(2, rows.size());
        click(page, "dev_light_02");
        page.findViewById(R.id.tv_group_save).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) Shadows.shadowOf(dialog).getView();
        String typed = name.getText().toString();
        name.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        GroupBean group = groupNamed("Living Room Lamp group");
        assertNotNull(group);
        assertEquals(new ArrayList<>(Arrays.asList("dev_light_01", "dev_light_02")), new ArrayList<>(group.getDevIds()));
        assertTrue(page.isFinishing());
    }

    /** The more menu's "create group" row of a device opens the same route with the device's product. */
    @Test
    public void moreMenuCreateGroupOpensTheRoute() {
        PanelMoreActivity more = PanelMoreTest.openPlugMore(activity);
        new PanelMorePresenter(more, more.getIntent(), more).onClick(R.id.action_add_group);
        Intent next = PanelOpenTest.nextStarted(more);
        assertEquals(GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p_smart_plug", next.getStringExtra("extra_product_id"));
        GroupDeviceListActivity page = open(next);
        assertEquals(1, page.getDeviceList().size());
        assertTrue(page.getDeviceList().get(0).isChecked());
    }

    /** Editing group 3001: the members come checked; unpicking one and saving updates the cloud group. */
    @Test
    public void editGroupRemovesAnUnpickedDevice() {
        GroupDeviceListActivity.actionStart(activity, 3001L);
        GroupDeviceListActivity page = open(PanelOpenTest.nextStarted(activity));
        for (GroupDeviceDetailBean row : page.getDeviceList()) {
            assertTrue(row.isChecked());
        }
        click(page, "dev_light_02");
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("dev_light_01"), TuyaHomeSdk.getDataInstance().getGroupBean(3001L).getDevIds());
        assertTrue(page.isFinishing());
    }

    /** Saving with nothing picked keeps the page open and says so. */
    @Test
    public void nothingPickedIsRefused() {
        GroupDeviceListActivity.actionStart(activity, 3001L);
        GroupDeviceListActivity page = open(PanelOpenTest.nextStarted(activity));
        click(page, "dev_light_01");
        click(page, "dev_light_02");
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Select at least one device", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals(2, TuyaHomeSdk.getDataInstance().getGroupBean(3001L).getDevIds().size());
    }

    /** The Wi-Fi group host edits group 3001 through WifiGroupDevicePresenter: unpick one, save, the cloud keeps the other. */
    @Test
    public void wifiGroupEditSavesDevices() {
        Intent intent = new Intent(activity, com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity.class);
        intent.putExtra("extra_group_id", 3001L);
        com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity page = Robolectric.buildActivity(
                com.tuya.smart.panel.group.wifi.GroupWifiDeviceListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, page.getDeviceList().size());
        for (int i = 0; i < page.getDeviceList().size(); i++) {
            if ("dev_light_01".equals(page.getDeviceList().get(i).getDeviceBean().getDevId())) {
                ((ListView) page.findViewById(R.id.lv_group_devices)).performItemClick(null, i, i);
            }
        }
        page.findViewById(R.id.tv_group_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("dev_light_02"), TuyaHomeSdk.getDataInstance().getGroupBean(3001L).getDevIds());
        assertTrue(page.isFinishing());
    }
}

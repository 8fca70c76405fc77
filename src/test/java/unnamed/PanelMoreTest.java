package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.rnplugin.tyrcttopbar.TYRCTTopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelMoreTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The plug's "more" page, opened the way the panel's menu opens it. */
    static PanelMoreActivity openPlugMore(Activity from) {
        Intent open = new Intent(from, PanelMoreActivity.class);
        open.putExtra("action", "gotoPanelMore");
        open.putExtra("extra_panel_more_type", 2);
        open.putExtra("extra_panel_dev_id", "dev_plug_01");
        open.putExtra("extra_panel_name", "Desk Plug");
        open.putExtra("extra_panel_group_id", -1L);
        return Robolectric.buildActivity(PanelMoreActivity.class, open).setup().get();
    }

    /** The RN top bar's menu button opens the panel's "more" page for the device. */
    @Test
    public void topBarMenuOpensMoreWithTheDeviceMenu() throws Exception {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        ReactContext reactContext = panel.getReactContext();
        TYRCTTopBar topBar = new TYRCTTopBar(reactContext);
        // RN 的 UIManager 通过 createViewInstance 建出原生顶栏
        Method create = ViewManager.class.getDeclaredMethod("createViewInstance", ThemedReactContext.class);
        create.setAccessible(true);
        Toolbar toolbar = (Toolbar) create.invoke(topBar, new ThemedReactContext((ReactApplicationContext) reactContext, panel));
        assertEquals("Desk Plug", toolbar.getTitle().toString());
        topBar.setShowRightMenu(toolbar, true);
        toolbar.getMenu().performIdentifierAction(R.id.action_panel_more, 0);

        Intent more = PanelOpenTest.nextStarted(panel);
        assertEquals(PanelMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("gotoPanelMore", more.getStringExtra("action"));
        assertEquals("dev_plug_01", more.getStringExtra("extra_panel_dev_id"));
        assertEquals(2, more.getIntExtra("extra_panel_more_type", 0));

        PanelMoreActivity page = Robolectric.buildActivity(PanelMoreActivity.class, more).setup().get();
        ListView list = page.findViewById(R.id.lv_panel_more);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Device information"));
        assertTrue(titles.toString(), titles.contains("FAQ & Feedback"));
    }

    /** The RN bridge's openPanelMore sends the same request. */
    @Test
    public void bridgeOpenPanelMoreRoutesToMore() {
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_light_01");
        panel.getPresenter().openPanelMore();
        Intent more = PanelOpenTest.nextStarted(panel);
        assertEquals(PanelMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Living Room Lamp", more.getStringExtra("extra_panel_name"));
    }

    /** "Device information" in the more menu opens the info page with the device's signal, IP and MAC from the cloud. */
    @Test
    public void deviceInformationRowOpensTheInfoPage() {
        PanelMoreActivity page = openPlugMore(activity);
        tapRow(page, "Device information");
        Intent info = PanelOpenTest.nextStarted(page);
        assertEquals(DevInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("dev_plug_01", info.getStringExtra("intent_devid"));

        DevInfoActivity infoPage = Robolectric.buildActivity(DevInfoActivity.class, info).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(FamilyTest.shows(infoPage, "-52"));
        assertTrue(FamilyTest.shows(infoPage, "192.168.1.31"));
        assertTrue(FamilyTest.shows(infoPage, "DC:23:4D:00:00:01"));
    }

    /** Taps the more page's row with this title; returns the row's value. */
    static String tapRow(PanelMoreActivity page, String title) {
        ListView list = page.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            com.tuyasmart.stencil.bean.MenuBean bean = (com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i);
            if (title.equals(bean.getTitle())) {
                list.performItemClick(list, i, i);
                return String.valueOf(bean.getSubTitle());
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** A Wi-Fi device's "Device name" row renames it; "Device location" opens the room page, and the room picked there is the device's. */
    @Test
    public void nameAndLocationRowsRenameAndMoveTheDevice() {
        // 首页会选出当前家庭
        FamilyTest.selectCurrentHome();
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(activity, "dev_plug_01");
        panel.getPresenter().openPanelMore();
        PanelMoreActivity page = Robolectric.buildActivity(PanelMoreActivity.class, PanelOpenTest.nextStarted(panel)).setup().get();
        tapRow(page, "Device name");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Office Plug");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Office Plug", TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getName());

        assertEquals("Living Room", tapRow(page, "Device location"));
        Intent pick = PanelOpenTest.nextStarted(page);
        assertEquals(ConfigPositionActivity.class.getName(), pick.getComponent().getClassName());
        ConfigPositionActivity rooms = Robolectric.buildActivity(ConfigPositionActivity.class, pick).setup().get();
        ((ListView) rooms.findViewById(R.id.lv_config_position)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(rooms.isFinishing());
        Shadows.shadowOf(page).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("Bedroom", tapRow(page, "Device location"));
    }
}

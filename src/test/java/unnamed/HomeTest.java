package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 首页 tab：当前家庭的设备（按房间）、下拉刷新、家庭切换、跳转
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void login() {
        StartTest.loginAsDemo();
        // the home data manager is process-wide: start each test from a released one, as the app does on leaving the tab
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static HostActivity startShell() throws Exception {
        AppLauncher.newProcess();
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        return shell;
    }

    private static FamilyFragment homeFragment(HostActivity shell) {
        for (android.support.v4.app.Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FamilyFragment) {
                return (FamilyFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeTabListsDevicesByRoom() throws Exception {
        HostActivity shell = startShell();
        String texts = texts(shell.getWindow().getDecorView());
        // room tabs: all devices + the home's rooms
        assertTrue(texts, texts.contains("All devices"));
        assertTrue(texts, texts.contains("Living Room"));
        assertTrue(texts, texts.contains("Bedroom"));
        // the devices and the group of the home
        assertTrue(texts, texts.contains("Desk Plug"));
        assertTrue(texts, texts.contains("Zigbee Gateway"));
        assertTrue(texts, texts.contains("All Lamps"));
    }

    @Test
    public void dashboardStandsOnTheHomeTabAndSavesTheHomeLocation() throws Exception {
        HostActivity shell = startShell();
        assertTrue(shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard) != null);
        com.tuya.smart.dashboard.api.AbsDashboardService dashboard =
                ServiceLocator.findService(com.tuya.smart.dashboard.api.AbsDashboardService.class.getName());
        dashboard.updateLocation(31.23, 121.47, "China", "Shanghai", "Shanghai", "Shanghai");
        ShadowLooper.idleMainLooper();
        com.tuya.smart.home.sdk.bean.HomeBean home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertEquals(31.23, home.getLat(), 1e-6);
        assertEquals(121.47, home.getLon(), 1e-6);
    }

    /** On a new home without a place, the dashboard's "set home location" text opens the home location editor. */
    @Test
    public void setHomeLocationTextOnAHomeWithoutPlaceOpensTheLocationEditor() throws Exception {
        HostActivity shell = startShell();
        FamilyTest.createHome("Lake Cabin");
        shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.toolbar_left_title).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.ListView homes = ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getListView();
        int cabin = 0;
        while (!"Lake Cabin".equals(String.valueOf(homes.getAdapter().getItem(cabin)))) {
            cabin++;
        }
        homes.performItemClick(null, cabin, cabin);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        TextView setLocation = shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.tv_set_home_location);
        assertEquals(View.VISIBLE, setLocation.getVisibility());
        while (org.robolectric.Shadows.shadowOf(shell).getNextStartedActivity() != null) {
            // only what the tap opens counts
        }
        setLocation.performClick();
        Intent next = FamilyTest.nextStarted(shell);
        assertTrue("the tap opens a page", next != null);
        assertEquals(com.tuya.smart.map.ui.MapLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FamilyTest.home("Lake Cabin").getHomeId(), next.getLongExtra("homeId", 0));
    }

    /** The dashboard shows the weather at the home's place and the values its sensors measure. */
    @Test
    public void dashboardShowsTheWeatherAndTheSensorValues() throws Exception {
        HostActivity shell = startShell();
        View dashboard = shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard);
        assertEquals(View.VISIBLE, dashboard.getVisibility());
        String texts = texts(dashboard);
        assertTrue(texts, texts.contains("Sunny"));
        assertTrue(texts, texts.contains("23.5℃\nTemperature"));
        assertTrue(texts, texts.contains("48%\nHumidity"));
        assertTrue(shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.rv_deviceinfo_dashboard).getHeight() > 0);
    }

    /** Back on the network the home page's settings come: with a camera in the home the multi-camera button shows. */
    @Test
    public void networkBackShowsTheMultiCameraButton() throws Exception {
        HostActivity shell = startShell();
        java.lang.reflect.Field field = FamilyFragment.class.getDeclaredField("ipcButton");
        field.setAccessible(true);
        View ipcButton = (View) field.get(homeFragment(shell));
        assertEquals(View.GONE, ipcButton.getVisibility());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        ((com.tuya.smart.uispecs.component.SwipeToLoadLayout) shell.findViewById(
                com.tuya.smart.homepage.view.classic.R.id.swipe_layout_container)).setRefreshing(true);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, ipcButton.getVisibility());
        ipcButton.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(shell).getNextStartedActivity();
        assertEquals(com.tuya.smart.ipc.camera.multipanel.activity.MultiCameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void roomFilterKeepsOnlyTheRoomsDevices() throws Exception {
        HomeItemAdapter adapter = new HomeItemAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        HomeItemUIBean plug = item("dev-plug", 0, 2001L);
        HomeItemUIBean lamp = item("dev-lamp", 1, 2002L);
        HomeItemUIBean gw = item("dev-gw", 2);
        List<HomeItemUIBean> all = new ArrayList<>();
        all.add(plug);
        all.add(lamp);
        all.add(gw);
        List<HomeItemUIBean> living = adapter.filterItems(all, 2001L);
        assertEquals(1, living.size());
        assertEquals("dev-plug", living.get(0).getId());
        // -1: every device; -2: only devices in a room (or shared)
        assertEquals(3, adapter.filterItems(all, -1L).size());
        assertEquals(2, adapter.filterItems(all, -2L).size());
    }

    private static HomeItemUIBean item(String id, int sort, Long... rooms) {
        HomeItemUIBean bean = new HomeItemUIBean();
        bean.setId(id);
        bean.setClientSortId(sort);
        for (Long room : rooms) {
            bean.getRoomBelongList().add(room);
        }
        return bean;
    }

    @Test
    public void pullToRefreshReloadsAndStops() throws Exception {
        HostActivity shell = startShell();
        com.tuya.smart.uispecs.component.SwipeToLoadLayout swipe =
                shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.swipe_layout_container);
        swipe.setRefreshing(true);
        assertTrue(homeFragment(shell).isRefreshing());
        // refreshes of the list are spaced 500 ms apart
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(homeFragment(shell).isRefreshing());
        assertTrue(texts(shell.getWindow().getDecorView()).contains("Desk Plug"));
    }

    @Test
    public void switchingHomeTellsTheHomeTab() throws Exception {
        HostActivity shell = startShell();
        FamilyServiceImpl familyService = (FamilyServiceImpl) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        assertEquals(1001L, familyService.getCurrentHomeId());
        familyService.onFamilyNameChanged(1001L, "Beach House");
        ShadowLooper.idleMainLooper();
        assertTrue(texts(shell.getWindow().getDecorView()).contains("Beach House"));
    }

    @Test
    public void emptyRoomShowsTheNoDeviceTip() throws Exception {
        HostActivity shell = startShell();
        // Kitchen has no device: its page shows the empty tip
        android.support.v4.view.ViewPager pager = shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.viewpager);
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(texts(pager).contains("No devices yet"));
    }

    @Test
    public void deviceReportUpdatesTheCardSwitch() throws Exception {
        startShell();
        HomeItemUIBean plug = null;
        for (HomeItemUIBean bean : com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().getUiBeans()) {
            if ("dev-dev_plug_01".equals(bean.getId())) {
                plug = bean;
            }
        }
        assertEquals(2, plug.getSwitchStatus());
        // the stand-in echoes a publish back as the device's report
        TuyaHomeSdk.newDeviceInstance("dev_plug_01").publishDps("{\"1\":true}", new com.tuya.smart.sdk.api.IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, plug.getSwitchStatus());
        assertEquals("On", plug.getStatusTip());
    }

    /** A rename, a move to the Kitchen and a new group on the plug's more page show on the "All devices" page. */
    @Test
    public void allDevicesFollowsTheMorePage() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        HostActivity shell = startShell();
        PanelMoreActivity more = PanelMoreTest.openPlugMore(shell);
        PanelMoreTest.tapRow(more, "Device name");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("Study Heater Plug");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        PanelMoreTest.tapRow(more, "Device location");
        Intent pick = PanelOpenTest.nextStarted(more);
        Activity rooms = FamilyTest.start(com.tuya.smart.panel.base.activity.ConfigPositionActivity.class, pick);
        ((android.widget.ListView) rooms.findViewById(R.id.lv_config_position)).performItemClick(null, 2, 2);
        org.robolectric.Shadows.shadowOf(more).receiveResult(pick, Activity.RESULT_OK, null);
        PanelMoreTest.tapRow(more, "Create group");
        Activity group = FamilyTest.start(com.tuya.smart.panel.group.activity.GroupDeviceListActivity.class, PanelOpenTest.nextStarted(more));
        group.findViewById(R.id.tv_group_save).performClick();
        dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("Night Reading");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        android.support.v4.view.ViewPager pager = shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.viewpager);
        String all = texts(pager.getChildAt(0));
        assertTrue(all, all.contains("Study Heater Plug\nKitchen\n"));
        assertTrue(all, all.contains("Night Reading"));
    }
}

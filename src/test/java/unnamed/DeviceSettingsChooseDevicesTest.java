package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.panel.base.activity.DevMultiSmartDevicesActivity;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;
import com.tuya.smart.uispecs.component.PagerSlidingTabStrip;
import com.tuya.smart.uispecs.component.ScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 多控选设备页：FamilyDevListView 按房间分 tab，RoomDeviceAdapterFactory 按房间过滤，列表按 PanelDeviceDiffCallback 刷新
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsChooseDevicesTest {

    private DevMultiSmartDevicesActivity page;

    @Before
    public void open() throws Exception {
        PanelOpenTest.launchAndLogin();
        openPage();
    }

    private void openPage() {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), DevMultiSmartDevicesActivity.class);
        intent.putExtra("devId", "dev_plug_01");
        ArrayList<String> selected = new ArrayList<>();
        selected.add("dev_light_02");
        intent.putExtra("seletedDevIds", selected);
        page = Robolectric.buildActivity(DevMultiSmartDevicesActivity.class, intent).setup().get();
        // 云端的回答
        ShadowLooper.idleMainLooper();
    }

    private static RoomUIBean room(long id, String name) {
        RoomUIBean room = new RoomUIBean();
        room.setId(id);
        room.setName(name);
        return room;
    }

    private static PanelDeviceBean device(String devId, String name, long roomId, boolean rule) {
        PanelDeviceBean bean = new PanelDeviceBean();
        bean.setDevId(devId);
        bean.setName(name);
        bean.setRule(rule);
        bean.getRoomBelongList().add(roomId);
        return bean;
    }

    private void answer(List<PanelDeviceBean> devices) {
        List<RoomUIBean> rooms = new ArrayList<>();
        rooms.add(room(-1, "All devices"));
        rooms.add(room(10, "Living room"));
        rooms.add(room(20, "Bedroom"));
        Map<String, List> map = new HashMap<>();
        map.put("rooms", rooms);
        map.put("devices", devices);
        // 模型的回答（what 1001）
        DeviceChoosePresenter presenter = org.robolectric.util.ReflectionHelpers.getField(page, "presenter");
        presenter.handleMessage(Message.obtain(null, 1001, new Result<Object>(map)));
    }

    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_dev_name);
            names.add(name != null ? name.getText().toString() : ((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private RecyclerView pageList(int position) {
        ScrollViewPager pager = page.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            if (((com.tuya.smart.panel.base.adapter.PanelDeviceListAdapter) list.getAdapter()).getTabId()
                    == ((RoomDeviceAdapterFactory) pager.getAdapter()).getTabId(position)) {
                return list;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** 云端给出家里带开关的其他设备，新加入的在前，每个房间一页 */
    @Test
    public void chooserListsTheHomesSwitchDevicesByRoom() {
        // 首页选定当前家庭后打开
        ((FamilyServiceImpl) ServiceLocator.getInstance().getService(
                com.tuya.smart.commonbiz.api.family.AbsFamilyService.class.getName())).setCurrentHome(1001, "My Home");
        openPage();
        assertEquals("[Bedroom Lamp, Living Room Lamp]", names(pageList(0)).toString());
        assertEquals("[Living Room Lamp]", names(pageList(1)).toString());
    }

    @Test
    public void roomsAreTabsAndEachTabListsItsDevices() {
        List<PanelDeviceBean> devices = new ArrayList<>();
        devices.add(device("dev_light_01", "Living Room Lamp", 10, false));
        devices.add(device("dev_light_02", "Bedroom Lamp", 20, true));
        answer(devices);

        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) page.findViewById(R.id.pager_sliding_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Living room", ((TextView) tabs.getChildAt(1)).getText().toString());

        assertEquals(2, names(pageList(0)).size());
        assertEquals("[Living Room Lamp]", names(pageList(1)).toString());
        // 另一个房间没有设备时显示空提示
        List<PanelDeviceBean> fewer = new ArrayList<>();
        fewer.add(device("dev_light_02", "Bedroom Lamp", 20, true));
        answer(fewer);
        assertEquals("[" + page.getString(R.string.panel_no_device_in_room) + "]", names(pageList(1)).toString());
    }

    @Test
    public void tappingADeviceReturnsItAndAChosenOneStays() {
        List<PanelDeviceBean> devices = new ArrayList<>();
        devices.add(device("dev_light_01", "Living Room Lamp", 10, false));
        devices.add(device("dev_light_02", "Bedroom Lamp", 20, true));
        answer(devices);
        RecyclerView all = pageList(0);
        names(all);
        // 已在组里的设备点了不返回
        all.getChildAt(1).performClick();
        assertTrue(!page.isFinishing());
        all.getChildAt(0).performClick();
        // 再选这个设备的一路开关
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DevSwitchChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_light_01", next.getStringExtra("devId"));
        DevSwitchChooseActivity switches = Robolectric.buildActivity(DevSwitchChooseActivity.class, next).setup().get();
        android.widget.ListView list = switches.findViewById(R.id.lv_switch);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(switches.isFinishing());
        Shadows.shadowOf(page).receiveResult(next, Activity.RESULT_OK, Shadows.shadowOf(switches).getResultIntent());

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertEquals("dev_light_01", result.getStringExtra("devId"));
        assertEquals(20, result.getIntExtra("dpId", 0));
        assertEquals("Switch", result.getStringExtra("switchName"));
    }
}

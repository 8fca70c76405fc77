package unnamed;

import android.app.Activity;
import android.os.Message;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsSyncControlTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DevSyncControlActivity openFromMore() {
        DevSyncControlActivity page = DeviceSettingsLinkTest.openFromMore(activity, R.id.action_sync_control, DevSyncControlActivity.class);
        assertEquals("dev_plug_01", page.getIntent().getStringExtra("devId"));
        return page;
    }

    /** 同步控制页列出多控组和可同步的设备；勾一个设备保存，两个设备成一个组，再打开时这个组排在最前并勾上 */
    @Test
    public void syncingWithADeviceMakesAGroupListedNextTime() {
        DevSyncControlActivity page = openFromMore();
        ListView list = page.findViewById(R.id.lv_sync_control);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Living Room Lamp", name(list, 0));
        assertEquals("Bedroom Lamp", name(list, 1));

        list.performItemClick(null, 0, 0);
        assertTrue(page.findViewById(R.id.menu_title).isEnabled());
        page.findViewById(R.id.menu_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.group_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        list = openFromMore().findViewById(R.id.lv_sync_control);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Desk Plug & Living Room Lamp", name(list, 0));
        assertTrue(checked(list, 0));
        assertEquals("Bedroom Lamp", name(list, 1));
    }

    private static DeviceSyncControlBean.GroupInfo group(long id, String name, boolean current) {
        DeviceSyncControlBean.GroupInfo info = new DeviceSyncControlBean.GroupInfo();
        info.setId(id);
        info.setName(name);
        info.setCurrentGroup(current);
        return info;
    }

    private static String name(ListView list, int i) {
        return ((CheckedTextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    private static boolean checked(ListView list, int i) {
        return ((CheckedTextView) list.getAdapter().getView(i, null, list)).isChecked();
    }

    /** 设备所在的组排到最前并勾上；换组时保存可用，勾回原来的组时保存不可用 */
    @Test
    public void currentGroupComesFirstAndSaveFollowsTheChoice() {
        DevSyncControlActivity page = openFromMore();
        SyncControlPresenter presenter = page.presenter;
        DeviceSyncControlBean bean = new DeviceSyncControlBean();
        bean.getMcGroups().add(group(11, "Hall", false));
        bean.getMcGroups().add(group(12, "Stairs", true));
        DeviceSyncControlBean.DeviceInfo dev = new DeviceSyncControlBean.DeviceInfo();
        dev.setDevId("dev_plug_02");
        dev.setDevName("Plug 2");
        bean.getDeviceList().add(dev);
        // 模型的回答（what 1）
        presenter.handleMessage(Message.obtain(null, 1, new Result<Object>(bean)));

        ListView list = page.findViewById(R.id.lv_sync_control);
        assertEquals("Stairs", name(list, 0));
        assertEquals("Hall", name(list, 1));
        assertEquals("Plug 2", name(list, 2));
        assertTrue(checked(list, 0));

        list.performItemClick(null, 1, 1);
        assertTrue(checked(list, 1));
        assertFalse(checked(list, 0));
        assertTrue(page.findViewById(R.id.menu_title).isEnabled());

        list.performItemClick(null, 0, 0);
        assertTrue(checked(list, 0));
        assertFalse(page.findViewById(R.id.menu_title).isEnabled());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.base.bean.DevLinkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 设备联动：更多菜单“联动”打开联动列表，向云端要联动设备；选设备页最多选 3 个，没选时不能完成
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsLinkTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DevLinkListActivity openFromMore() {
        DevLinkListActivity page = openFromMore(activity, R.id.action_link, DevLinkListActivity.class);
        assertEquals("dev_plug_01", page.getIntent().getStringExtra("devId"));
        return page;
    }

    /** 插座的更多页（类型 5）点一项，打开它的页面 */
    static <T extends Activity> T openFromMore(Activity from, int action, Class<T> type) {
        Intent open = new Intent(from, PanelMoreActivity.class);
        open.putExtra("action", "gotoPanelMore");
        open.putExtra("extra_panel_more_type", 5);
        open.putExtra("extra_panel_dev_id", "dev_plug_01");
        PanelMoreActivity more = Robolectric.buildActivity(PanelMoreActivity.class, open).setup().get();
        new PanelMorePresenter(more, open, more).onClick(action);
        Intent next = PanelOpenTest.nextStarted(more);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, next).setup().get();
        // 云端的回答
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** “添加”里勾上客厅灯，“完成”保存后回到列表，列表从云端重新取 */
    private DevLinkListActivity linkTheLamp() {
        DevLinkListActivity page = openFromMore();
        page.findViewById(R.id.tv_link_add).performClick();
        Intent next = PanelOpenTest.nextStarted(page);
        DevLinkChooseActivity choose = Robolectric.buildActivity(DevLinkChooseActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<View> rows = rows((RecyclerView) choose.findViewById(R.id.rv_link));
        assertEquals(2, rows.size());
        assertEquals("Living Room Lamp", ((TextView) rows.get(0).findViewById(R.id.tv_dev_name)).getText().toString());
        rows.get(0).findViewById(R.id.btn_choose_dev).performClick();
        choose.findViewById(R.id.action_done).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(choose.isFinishing());
        Shadows.shadowOf(page).receiveResult(next, Activity.RESULT_OK, Shadows.shadowOf(choose).getResultIntent());
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static DevLinkBean link(String devId, boolean relate) {
        DevLinkBean bean = new DevLinkBean();
        bean.setDevId(devId);
        bean.setParentId("77");
        bean.setRelate(relate);
        return bean;
    }

    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** 没有联动时列表为空；联动一个设备后列出它，长按删除后又为空 */
    @Test
    public void aLinkedDeviceIsListedAndCanBeDeleted() {
        assertEquals(View.VISIBLE, openFromMore().findViewById(R.id.tv_link_empty).getVisibility());
        DevLinkListActivity page = linkTheLamp();
        List<View> rows = rows((RecyclerView) page.findViewById(R.id.rv_link));
        assertEquals(1, rows.size());
        assertEquals("Living Room Lamp", ((TextView) rows.get(0).findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_link_empty).getVisibility());

        rows.get(0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, openFromMore().findViewById(R.id.tv_link_empty).getVisibility());
    }

    @Test
    public void linkedDevicesAreListedWithTheirNamesAndRooms() {
        DevLinkListActivity page = openFromMore();
        List<DevLinkBean> links = new ArrayList<>();
        links.add(link("dev_light_01", true));
        // 模型的回答（what 2）
        page.presenter.handleMessage(Message.obtain(null, 2, new Result<Object>(links)));
        List<View> rows = rows((RecyclerView) page.findViewById(R.id.rv_link));
        assertEquals(1, rows.size());
        assertEquals("Living Room Lamp", ((TextView) rows.get(0).findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_link_empty).getVisibility());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_item_arrow).getVisibility());

        // 删除后的列表（what 4）为空时显示空提示
        page.presenter.handleMessage(Message.obtain(null, 4, new Result<Object>(new ArrayList<DevLinkBean>())));
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_link_empty).getVisibility());
    }

    @Test
    public void chooserTakesAtMostThreeDevicesAndNeedsOne() {
        DevLinkListActivity page = openFromMore();
        page.findViewById(R.id.tv_link_add).performClick();
        Intent next = PanelOpenTest.nextStarted(page);
        assertEquals(DevLinkChooseActivity.class.getName(), next.getComponent().getClassName());
        DevLinkChooseActivity choose = Robolectric.buildActivity(DevLinkChooseActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // 没选设备时“完成”只提示
        choose.findViewById(R.id.action_done).performClick();
        assertEquals(choose.getString(R.string.group_add_no_devices_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());

        List<DevLinkBean> candidates = new ArrayList<>();
        candidates.add(link("dev_light_01", false));
        candidates.add(link("dev_light_02", false));
        candidates.add(link("dev_sensor_01", false));
        candidates.add(link("dev_cam_01", false));
        choose.presenter.handleMessage(Message.obtain(null, 2, new Result<Object>(candidates)));
        List<View> rows = rows((RecyclerView) choose.findViewById(R.id.rv_link));
        assertEquals(4, rows.size());
        for (View row : rows) {
            row.findViewById(R.id.btn_choose_dev).performClick();
        }
        assertEquals(3, choose.adapter.getSelectedLinks().size());
        assertTrue(!((CheckBox) rows.get(3).findViewById(R.id.cb_choose_dev)).isChecked());
        assertEquals(choose.getString(R.string.link_limit), ShadowToast.getTextOfLatestToast());

        // 保存后回到列表
        choose.findViewById(R.id.action_done).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(choose.isFinishing());
    }

    /** 点联动的设备：它的每一路跟本设备的哪一路；保存后再打开，云端给出保存的对应 */
    @Test
    public void linkSettingShowsWhichSwitchFollowsWhichAndSaves() {
        DevLinkListActivity list = linkTheLamp();
        rows((RecyclerView) list.findViewById(R.id.rv_link)).get(0).performClick();
        Intent next = PanelOpenTest.nextStarted(list);
        assertEquals(DevLinkSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_light_01", next.getStringExtra("subDevId"));
        DevLinkSettingActivity page = Robolectric.buildActivity(DevLinkSettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<View> rows = rows((RecyclerView) page.findViewById(R.id.rv_link_setting));
        assertEquals(1, rows.size());
        assertEquals(page.getString(R.string.not_link), ((TextView) rows.get(0).findViewById(R.id.tv_choose_dp)).getText().toString());
        assertEquals("{}", page.adapter.getDpLinkMap().toString());

        // 灯的开关（20）跟插座的开关（1）
        com.tuya.smart.panel.base.bean.LinkInfoBean info = new com.tuya.smart.panel.base.bean.LinkInfoBean();
        info.setDpIds("1");
        info.setSubDpIds("20");
        info.setDpIdMap("{\"20\":\"1\"}");
        // 模型的回答（what 2）
        page.handleMessage(Message.obtain(null, 2, new Result<Object>(info)));
        page.findViewById(R.id.action_done).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());

        page = Robolectric.buildActivity(DevLinkSettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        rows = rows((RecyclerView) page.findViewById(R.id.rv_link_setting));
        assertEquals("Switch", ((TextView) rows.get(0).findViewById(R.id.tv_choose_dp)).getText().toString());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_link_icon).getVisibility());
        assertTrue(((android.view.ViewGroup) rows.get(0).findViewById(R.id.ls_main_dev)).getChildAt(0).isSelected());
        assertEquals("{1=20}", page.adapter.getDpLinkMap().toString());
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.base.activity.DevMultiSmartDevicesActivity;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 多控关联：更多菜单打开多控页，每路开关一页；页里列出多控组的设备，可加设备、侧滑删除
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsMultiControlTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DevMultiLinkActivity openFromMore() {
        return DeviceSettingsLinkTest.openFromMore(activity, R.id.action_mutil_switch_link, DevMultiLinkActivity.class);
    }

    private static GroupMutilExprBean.GroupDetailBean detail(long id, String devId, int dpId, String dpName) {
        GroupMutilExprBean.GroupDetailBean bean = new GroupMutilExprBean.GroupDetailBean();
        bean.setId(id);
        bean.setDevId(devId);
        bean.setDpId(dpId);
        bean.setDpName(dpName);
        return bean;
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_dev_name)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.tv_switch_name)).getText());
        }
        return rows;
    }

    /** 这一路还没有组：加一个设备即保存成组；再打开时云端列出这个组，灯的那一路也不能再选 */
    @Test
    public void aDeviceAddedMakesAGroupThatIsListedAgain() {
        DevMultiLinkActivity page = openFromMore();
        MultiPanelFragment panel = page.getCurrentPanel();
        assertEquals(page.getString(R.string.ty_device_bind_multi_control_group) + "1",
                ((TextView) panel.getView().findViewById(R.id.tv_smart_panel_multi_link_name)).getText().toString());
        assertEquals("[Desk Plug/Switch]", rows((RecyclerView) panel.getView().findViewById(R.id.condition_list)).toString());

        Intent chosen = new Intent().putExtra("devId", "dev_light_01").putExtra("dpId", 20).putExtra("switchName", "Switch");
        panel.onActivityResult(DevMultiSmartDevicesActivity.REQUEST_CODE, Activity.RESULT_OK, chosen);
        ShadowLooper.idleMainLooper();

        View root = openFromMore().getCurrentPanel().getView();
        assertEquals("[Desk Plug/Switch, Living Room Lamp/Switch]", rows((RecyclerView) root.findViewById(R.id.condition_list)).toString());
        assertTrue(((SwitchButton) root.findViewById(R.id.button_link_switch)).isChecked());

        Intent lamp = new Intent(activity, DevSwitchChooseActivity.class).putExtra("devId", "dev_light_01");
        DevSwitchChooseActivity switches = Robolectric.buildActivity(DevSwitchChooseActivity.class, lamp).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((android.widget.ListView) switches.findViewById(R.id.lv_switch)).getAdapter().getCount());
    }

    /** The group's name: an empty one is refused and the dialog stays; a name closes it and stands on the page. */
    @Test
    public void groupNameDialogRefusesAnEmptyNameAndTakesAName() {
        MultiPanelFragment panel = openFromMore().getCurrentPanel();
        Intent chosen = new Intent().putExtra("devId", "dev_light_01").putExtra("dpId", 20).putExtra("switchName", "Switch");
        panel.onActivityResult(DevMultiSmartDevicesActivity.REQUEST_CODE, Activity.RESULT_OK, chosen);
        ShadowLooper.idleMainLooper();
        TextView name = panel.getView().findViewById(R.id.tv_smart_panel_multi_link_name);
        name.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) Shadows.shadowOf(dialog).getView();
        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("Hall");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hall", name.getText().toString());
    }

    @Test
    public void groupShowsItsDevicesAndOneCanBeAddedAndSwipedAway() {
        DevMultiLinkActivity page = openFromMore();
        MultiPanelFragment panel = page.getCurrentPanel();
        GroupBindPresenter presenter = ReflectionHelpers.getField(panel, "presenter");
        GroupMutilExprBean group = new GroupMutilExprBean();
        group.setId(5);
        group.setGroupName("Hall");
        group.setEnabled(true);
        List<GroupMutilExprBean.GroupDetailBean> details = new ArrayList<>();
        details.add(detail(2, "dev_light_01", 20, "Light"));
        details.add(detail(1, "dev_plug_01", 1, "Plug"));
        group.setGroupDetail(details);
        PanelMutilGroupLinkBean link = new PanelMutilGroupLinkBean();
        link.setMultiGroup(group);
        // 模型的回答（what 1005）
        presenter.handleMessage(Message.obtain(null, 1005, new Result<Object>(link)));

        View root = panel.getView();
        assertEquals("Hall", ((TextView) root.findViewById(R.id.tv_smart_panel_multi_link_name)).getText().toString());
        assertTrue(((SwitchButton) root.findViewById(R.id.button_link_switch)).isChecked());
        SwipeMenuRecyclerView list = root.findViewById(R.id.condition_list);
        // 本设备排在最前
        assertEquals("[Desk Plug/Plug, Living Room Lamp/Light]", rows(list).toString());

        // 加设备：选设备页带上已在组里的设备
        root.findViewById(R.id.iv_add_link_device).performClick();
        Intent choose = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DevMultiSmartDevicesActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(((ArrayList<?>) choose.getSerializableExtra("seletedDevIds")).contains("dev_light_01"));
        Intent chosen = new Intent().putExtra("devId", "dev_light_02").putExtra("dpId", 20).putExtra("switchName", "Switch");
        panel.onActivityResult(DevMultiSmartDevicesActivity.REQUEST_CODE, Activity.RESULT_OK, chosen);
        assertEquals("[Desk Plug/Plug, Living Room Lamp/Light, Bedroom Lamp/Switch]", rows(list).toString());

        // 侧滑第二项，点“删除”
        list.smoothOpenRightMenu(1);
        PopupWindow menu = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        android.view.ViewGroup bar = (android.view.ViewGroup) menu.getContentView();
        assertEquals(page.getString(R.string.ty_delete), ((TextView) bar.getChildAt(0)).getText().toString());
        bar.getChildAt(0).performClick();
        assertTrue(!menu.isShowing());
        assertEquals("[Desk Plug/Plug, Bedroom Lamp/Switch]", rows(list).toString());
    }
}

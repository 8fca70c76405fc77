package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelTimerTest {

    private static final String SWITCH_DP = "[{\"dpId\":\"1\",\"dpName\":\"Switch\",\"rangeKeys\":[true,false],\"rangeValues\":[\"On\",\"Off\"],\"selected\":0}]";

    // Route newAlarm opens the timer list of a device, or of a group with extra_group_id; a timer is added and listed.
    private static NewDpAlarmActivity addATimer(String devId, long groupId, String taskName, int hour, int minute, int value) throws Exception {
        PanelOpenTest.launchAndLogin();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        if (groupId != 0) {
            bundle.putLong("extra_group_id", groupId);
        }
        bundle.putString("extra_dp", SWITCH_DP);
        bundle.putString("extra_task_name", taskName);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, "newAlarm", bundle));
        return addATimer(PanelOpenTest.nextStarted(from), hour, minute, value);
    }

    // The timer list the intent opens: a timer is added and listed.
    private static NewDpAlarmActivity addATimer(Intent open, int hour, int minute, int value) {
        assertEquals(NewDpAlarmActivity.class.getName(), open.getComponent().getClassName());
        NewDpAlarmActivity list = Robolectric.buildActivity(NewDpAlarmActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ListView lv = list.findViewById(R.id.lv_alarm);
        assertEquals(0, lv.getAdapter().getCount());

        list.findViewById(R.id.btn_alarm_add).performClick();
        Intent edit = PanelOpenTest.nextStarted(list);
        NewDpAlarmSettingActivity setting = Robolectric.buildActivity(NewDpAlarmSettingActivity.class, edit).setup().get();
        android.widget.TimePicker tp = setting.findViewById(R.id.tp_alarm);
        tp.setHour(hour);
        tp.setMinute(minute);
        android.view.ViewGroup dps = setting.findViewById(R.id.ll_alarm_dps);
        ((Spinner) dps.getChildAt(1)).setSelection(value);
        setting.findViewById(R.id.btn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());

        list.presenter().loadAlarms();
        ShadowLooper.idleMainLooper();
        assertEquals(1, lv.getAdapter().getCount());
        return list;
    }

    /** A device's timer: added 07:30 off, shown, switched off and deleted in the cloud. */
    @Test
    public void addSwitchAndDeleteATimer() throws Exception {
        NewDpAlarmActivity list = addATimer("dev_plug_01", 0, "switch", 7, 30, 1);
        ListView lv = list.findViewById(R.id.lv_alarm);
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
        assertEquals("Switch: Off", ((TextView) row.findViewById(R.id.tv_alarm_desc)).getText().toString());

        // 关闭定时
        ((Switch) row.findViewById(R.id.sw_alarm)).setChecked(false);
        ShadowLooper.idleMainLooper();
        list.presenter().loadAlarms();
        ShadowLooper.idleMainLooper();
        row = lv.getAdapter().getView(0, null, lv);
        assertTrue(!((Switch) row.findViewById(R.id.sw_alarm)).isChecked());

        // 长按删除
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, lv.getAdapter().getCount());
        list.finish();
    }

    /** A group's timer list (extra_group_id): a timer added to the group is listed from the cloud. */
    @Test
    public void addATimerToAGroupAndSeeItListed() throws Exception {
        NewDpAlarmActivity list = addATimer("dev_light_01", 3001L, "group_switch", 21, 15, 0);
        ListView lv = list.findViewById(R.id.lv_alarm);
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("21:15", ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
        assertEquals("Switch: On", ((TextView) row.findViewById(R.id.tv_alarm_desc)).getText().toString());
        list.finish();
    }

    /** A panel's "alarm" route names no task: a timer added there is listed there. */
    @Test
    public void aTimerAddedFromThePanelsAlarmRouteIsListed() throws Exception {
        PanelOpenTest.launchAndLogin();
        RnPanelActivity panel = PanelOpenTest.openDevicePanel(Robolectric.buildActivity(Activity.class).setup().get(), "dev_plug_01");
        panel.getPresenter().alarm(SWITCH_DP);
        addATimer(PanelOpenTest.nextStarted(panel), 6, 45, 0).finish();
    }

    /** A Wi-Fi group's panel, tapped on the home tab, opens the group's timers through its device bridge. */
    @Test
    public void groupPanelOpensTheGroupsTimers() throws Exception {
        HostActivity shell = SceneTabShellTest.loggedInShell();
        SceneTabShellTest.tap(shell.getWindow().getDecorView(), "All Lamps");
        RnPanelActivity panel = Robolectric.buildActivity(RnPanelActivity.class, PanelOpenTest.nextStarted(shell)).setup().get();
        ShadowLooper.idleMainLooper();
        // the panel's timer button (its JavaScript) calls the bridge
        panel.getPresenter().newAlarm("[{\"dpId\":\"20\",\"dpName\":\"Switch\",\"rangeKeys\":[true,false],\"rangeValues\":[\"On\",\"Off\"],\"selected\":0}]",
                "group_switch", 0, 0);
        Intent open = PanelOpenTest.nextStarted(panel);
        assertEquals(3001L, open.getLongExtra("extra_group_id", 0));
        addATimer(open, 6, 45, 1).finish();
    }
}

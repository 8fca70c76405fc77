package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;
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
public class DeviceSettings14GroupTimerTest {

    /** A group's timer list (route newAlarm with extra_group_id): a timer added to the group is listed from the cloud. */
    @Test
    public void addATimerToAGroupAndSeeItListed() throws Exception {
        PanelOpenTest.launchAndLogin();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", "dev_light_01");
        bundle.putString("extra_devid", "dev_light_01");
        bundle.putLong("extra_group_id", 3001L);
        bundle.putString("extra_dp", "[{\"dpId\":\"1\",\"dpName\":\"Switch\",\"rangeKeys\":[true,false],\"rangeValues\":[\"On\",\"Off\"],\"selected\":0}]");
        bundle.putString("extra_task_name", "group_switch");
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, "newAlarm", bundle));
        Intent open = PanelOpenTest.nextStarted(from);
        assertEquals(NewDpAlarmActivity.class.getName(), open.getComponent().getClassName());
        NewDpAlarmActivity list = Robolectric.buildActivity(NewDpAlarmActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ListView lv = list.findViewById(R.id.lv_alarm);
        assertEquals(0, lv.getAdapter().getCount());

        // 添加：21:15 开
        list.findViewById(R.id.btn_alarm_add).performClick();
        Intent edit = PanelOpenTest.nextStarted(list);
        NewDpAlarmSettingActivity setting = Robolectric.buildActivity(NewDpAlarmSettingActivity.class, edit).setup().get();
        android.widget.TimePicker tp = setting.findViewById(R.id.tp_alarm);
        tp.setHour(21);
        tp.setMinute(15);
        android.view.ViewGroup dps = setting.findViewById(R.id.ll_alarm_dps);
        ((Spinner) dps.getChildAt(1)).setSelection(0);
        setting.findViewById(R.id.btn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());

        list.presenter().loadAlarms();
        ShadowLooper.idleMainLooper();
        assertEquals(1, lv.getAdapter().getCount());
        android.view.View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("21:15", ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
        assertEquals("Switch: On", ((TextView) row.findViewById(R.id.tv_alarm_desc)).getText().toString());
        setting.finish();
        list.finish();
    }
}

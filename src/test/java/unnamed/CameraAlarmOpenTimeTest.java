package unnamed;

import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 侦测报警时间段：开关与时间段存在摄像头的 dp 里
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlarmOpenTimeTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
    }

    // 半鱼眼摄像头的时间段开关（135）开着，时间段（114）是 08:00|18:00
    @Test
    public void showsTheSavedPieceAndSavesANewOne() {
        CameraLocalAlarmOpenTimeActivity activity = CameraSettingPagesTest.open(CameraLocalAlarmOpenTimeActivity.class, CameraSettingPagesTest.CAMERA);
        TextView start = activity.findViewById(R.id.tv_alarm_start);
        TextView end = activity.findViewById(R.id.tv_alarm_end);
        assertEquals("08:00", start.getText().toString());
        assertEquals("18:00", end.getText().toString());
        assertTrue(((Switch) activity.findViewById(R.id.sw_alarm_time)).isChecked());

        start.setText("09:30");
        activity.findViewById(R.id.btn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09:30|18:00", CameraSettingPagesTest.dp("114"));
    }

    @Test
    public void endBeforeStartIsRefused() {
        CameraLocalAlarmOpenTimeActivity activity = CameraSettingPagesTest.open(CameraLocalAlarmOpenTimeActivity.class, CameraSettingPagesTest.CAMERA);
        ((TextView) activity.findViewById(R.id.tv_alarm_start)).setText("20:00");
        activity.findViewById(R.id.btn_alarm_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("08:00|18:00", CameraSettingPagesTest.dp("114"));
        assertEquals(activity.getString(R.string.ipc_alarm_time_end_before_start), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwitchTurnsTheScheduleOff() {
        CameraLocalAlarmOpenTimeActivity activity = CameraSettingPagesTest.open(CameraLocalAlarmOpenTimeActivity.class, CameraSettingPagesTest.CAMERA);
        Switch timer = activity.findViewById(R.id.sw_alarm_time);
        timer.setPressed(true);
        timer.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals(false, CameraSettingPagesTest.dp("135"));
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraAntiFlickerActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraDisplayAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraReversalActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSirenAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraVideoLayoutActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraWorkModeActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.android.device.bean.SchemaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 新版单项设置页：灵敏度、录像模式、工作模式、画面布局、警报音量
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingPagesTest {

    @Before
    public void login() throws Exception {
        // 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发）
        CameraPanelTest.forgetMqttManager();
        CameraPanelTest.forgetWatching();
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
    }

    // 演示摄像头没有的 dp：加到它的 schema 里
    static void addDp(String id, String code, String property) {
        DeviceBean camera = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01");
        SchemaBean schema = new SchemaBean();
        schema.setId(id);
        schema.setCode(code);
        schema.setMode("rw");
        schema.setType("obj");
        schema.setProperty(property);
        camera.getSchemaMap().put(id, schema);
    }

    static <T extends Activity> T open(Class<T> type, String devId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("extra_camera_uuid", devId);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static View row(Activity activity, String title) {
        return CameraSettingTalkModeTest.rowWithText(activity.getWindow().getDecorView(), title);
    }

    static boolean checked(Activity activity, String title) {
        return CameraSettingTalkModeTest.textsIn(row(activity, title)).contains("✓");
    }

    @Test
    public void motionSensitivityTapsChangeTheDataPointAndTheReportMovesTheMark() {
        CameraMotionSensitivityActivity activity = open(CameraMotionSensitivityActivity.class, "dev_cam_01");
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Status high") && shown.contains("Status low"));
        // dp 106 = "1"：中
        assertTrue(checked(activity, "Status mid"));

        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("106"));
        // 设备上报后列表刷新
        assertTrue(checked(activity, "Status high"));
        assertTrue(!checked(activity, "Status mid"));
    }

    @Test
    public void recordModeSwitchesFromContinuousToEventRecording() {
        CameraRecordModeActivity activity = open(CameraRecordModeActivity.class, "dev_cam_01");
        assertTrue(checked(activity, "Continuous recording"));
        row(activity, "SD card record mode event").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingsTest.dp("151"));
        assertTrue(checked(activity, "SD card record mode event"));
    }

    @Test
    public void soundSensitivityOffersHighAndLow() {
        CameraSoundSensitivityActivity activity = open(CameraSoundSensitivityActivity.class, "dev_cam_01");
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Status high") && !shown.contains("Status mid"));
        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingsTest.dp("140"));
    }

    @Test
    public void workModeListsBothModesOnlyWhenTheCameraHasTheDataPoint() {
        CameraWorkModeActivity without = open(CameraWorkModeActivity.class, "dev_cam_01");
        assertTrue(!CameraSettingsTest.texts(without).contains("Camera mode continue"));

        addDp("149", "ipc_work_mode", "{\"type\":\"enum\",\"range\":[\"0\",\"1\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("149", "0");
        CameraWorkModeActivity activity = open(CameraWorkModeActivity.class, "dev_cam_01");
        assertTrue(checked(activity, "Camera mode save"));
        row(activity, "Camera mode continue").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingsTest.dp("149"));
    }

    @Test
    public void videoLayoutSetsTheChosenLayout() {
        addDp("196", "ipc_video_layout", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("196", "0");
        CameraVideoLayoutActivity activity = open(CameraVideoLayoutActivity.class, "dev_cam_01");
        assertTrue(CameraSettingsTest.texts(activity).contains("Panorama"));
        row(activity, "Video layout zoom").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("196"));
        assertTrue(checked(activity, "Video layout zoom"));
    }

    @Test
    public void sirenVolumeIsSentWhenTheSliderIsReleased() {
        addDp("160", "ipc_siren_volume", "{\"type\":\"value\",\"min\":1,\"max\":10}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("160", 3);
        CameraSirenAdjustActivity activity = open(CameraSirenAdjustActivity.class, "dev_cam_01");
        SeekBar volume = activity.findViewById(R.id.sb_siren_volume);
        assertEquals(3, volume.getProgress());
        volume.setProgress(7);
        Shadows.shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        ShadowLooper.idleMainLooper();
        assertEquals(7, CameraSettingsTest.dp("160"));
    }

    @Test
    public void nightVisionMovesFromAutoToOn() {
        CameraNightModeActivity activity = open(CameraNightModeActivity.class, "dev_cam_01");
        assertTrue(checked(activity, "Night vision auto"));
        row(activity, "Night vision on").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("108"));
    }

    @Test
    public void antiFlickerSetsSixtyHertz() {
        addDp("188", "basic_anti_flicker", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("188", "0");
        CameraAntiFlickerActivity activity = open(CameraAntiFlickerActivity.class, "dev_cam_01");
        assertTrue(CameraSettingsTest.texts(activity).contains("50 Hz"));
        row(activity, "60 Hz").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("188"));
    }

    @Test
    public void flipTurnsThePictureUpsideDown() {
        addDp("189", "ipc_flip", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\",\"3\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("189", "0");
        CameraReversalActivity activity = open(CameraReversalActivity.class, "dev_cam_01");
        assertTrue(checked(activity, "Off"));
        row(activity, "Flip vertical").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("189"));
    }

    @Test
    public void motionAlarmIntervalListsTheCamerasIntervals() {
        addDp("133", "motion_interval", "{\"type\":\"enum\",\"range\":[\"1\",\"3\",\"5\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("133", "1");
        CameraMotionAlarmInterValActivity activity = open(CameraMotionAlarmInterValActivity.class, "dev_cam_01");
        String minutes = activity.getString(R.string.ipc_motion_time_unit_mins);
        assertTrue(checked(activity, "1" + activity.getString(R.string.ipc_motion_time_unit)));
        row(activity, "3" + minutes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", CameraSettingsTest.dp("133"));
        assertTrue(checked(activity, "3" + minutes));
    }

    @Test
    public void pirSensitivityIsSetFromItsList() {
        addDp("170", "pir_switch", "{\"type\":\"enum\",\"range\":[\"0\",\"1\",\"2\",\"3\"]}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("170", "0");
        CameraPIRActivity activity = open(CameraPIRActivity.class, "dev_cam_01");
        assertTrue(checked(activity, "Off"));
        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", CameraSettingsTest.dp("170"));
    }

    @Test
    public void soundDetectionShowsSensitivityOnlyWhenSwitchedOn() {
        CameraSoundCheckActivity activity = open(CameraSoundCheckActivity.class, "dev_cam_01");
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Sound detect switch"));
        assertTrue(shown.toString(), !shown.contains("Sound sensitivity high"));

        Switch detect = null;
        for (Switch view : CameraSettingsTest.find(activity.getWindow().getDecorView(), Switch.class, new java.util.ArrayList<Switch>())) {
            if (view.getVisibility() == View.VISIBLE) {
                detect = view;
            }
        }
        detect.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, CameraSettingsTest.dp("139"));

        CameraSoundCheckActivity again = open(CameraSoundCheckActivity.class, "dev_cam_01");
        assertTrue(CameraSettingsTest.texts(again).contains("Sound sensitivity high"));
    }

    @Test
    public void brightnessSliderStartsAtTheRangeMinimum() {
        addDp("171", "ipc_bright", "{\"type\":\"value\",\"min\":10,\"max\":90}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put("171", 30);
        CameraDisplayAdjustActivity activity = open(CameraDisplayAdjustActivity.class, "dev_cam_01");
        SeekBar bright = activity.findViewById(R.id.sb_display_brightness);
        // 进度条从 10 算起：30 显示为 20，最大 80
        assertEquals(80, bright.getMax());
        assertEquals(20, bright.getProgress());
        bright.setProgress(50);
        Shadows.shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        ShadowLooper.idleMainLooper();
        assertEquals(60, CameraSettingsTest.dp("171"));
    }
}

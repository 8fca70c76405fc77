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
import static org.junit.Assert.assertFalse;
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

    // 新版设置页在半鱼眼摄像头（singleHalfFisheyeCamera）的面板里打开
    static final String CAMERA = "dev_cam_03";

    static Object dp(String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(CAMERA).getDps().get(dpId);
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
        CameraMotionSensitivityActivity activity = open(CameraMotionSensitivityActivity.class, CAMERA);
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Status high") && shown.contains("Status low"));
        // dp 106 = "1"：中
        assertTrue(checked(activity, "Status mid"));

        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", dp("106"));
        // 设备上报后列表刷新
        assertTrue(checked(activity, "Status high"));
        assertTrue(!checked(activity, "Status mid"));
    }

    @Test
    public void recordModeSwitchesFromContinuousToEventRecording() {
        CameraRecordModeActivity activity = open(CameraRecordModeActivity.class, CAMERA);
        assertTrue(checked(activity, "Continuous recording"));
        row(activity, "SD card record mode event").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", dp("151"));
        assertTrue(checked(activity, "SD card record mode event"));
    }

    @Test
    public void soundSensitivityOffersHighAndLow() {
        CameraSoundSensitivityActivity activity = open(CameraSoundSensitivityActivity.class, CAMERA);
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Status high") && !shown.contains("Status mid"));
        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", dp("140"));
    }

    @Test
    public void workModeListsBothModesOnlyWhenTheCameraHasTheDataPoint() {
        CameraWorkModeActivity without = open(CameraWorkModeActivity.class, "dev_cam_01");
        assertTrue(!CameraSettingsTest.texts(without).contains("Camera mode continue"));

        CameraWorkModeActivity activity = open(CameraWorkModeActivity.class, CAMERA);
        assertTrue(checked(activity, "Camera mode save"));
        row(activity, "Camera mode continue").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", dp("181"));
    }

    @Test
    public void videoLayoutSetsTheChosenLayout() {
        CameraVideoLayoutActivity activity = open(CameraVideoLayoutActivity.class, CAMERA);
        assertTrue(CameraSettingsTest.texts(activity).contains("Panorama"));
        row(activity, "Video layout zoom").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", dp("196"));
        assertTrue(checked(activity, "Video layout zoom"));
    }

    @Test
    public void sirenVolumeIsSentWhenTheSliderIsReleased() {
        CameraSirenAdjustActivity activity = open(CameraSirenAdjustActivity.class, CAMERA);
        SeekBar volume = activity.findViewById(R.id.sb_siren_volume);
        assertEquals(3, volume.getProgress());
        volume.setProgress(7);
        Shadows.shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        ShadowLooper.idleMainLooper();
        assertEquals(7, dp("195"));
    }

    @Test
    public void nightVisionMovesFromAutoToOn() {
        CameraNightModeActivity activity = open(CameraNightModeActivity.class, CAMERA);
        assertTrue(checked(activity, "Night vision auto"));
        row(activity, "Night vision on").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", dp("108"));
    }

    @Test
    public void antiFlickerSetsSixtyHertz() {
        CameraAntiFlickerActivity activity = open(CameraAntiFlickerActivity.class, CAMERA);
        assertTrue(CameraSettingsTest.texts(activity).contains("50 Hz"));
        row(activity, "60 Hz").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", dp("188"));
    }

    @Test
    public void flipTurnsThePictureUpsideDown() {
        CameraReversalActivity activity = open(CameraReversalActivity.class, CAMERA);
        assertTrue(checked(activity, "Off"));
        row(activity, "Flip vertical").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", dp("102"));
    }

    @Test
    public void motionAlarmIntervalListsTheCamerasIntervals() {
        CameraMotionAlarmInterValActivity activity = open(CameraMotionAlarmInterValActivity.class, CAMERA);
        String minutes = activity.getString(R.string.ipc_motion_time_unit_mins);
        assertTrue(checked(activity, "1" + activity.getString(R.string.ipc_motion_time_unit)));
        row(activity, "3" + minutes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", dp("133"));
        assertTrue(checked(activity, "3" + minutes));
    }

    @Test
    public void pirSensitivityIsSetFromItsList() {
        CameraPIRActivity activity = open(CameraPIRActivity.class, CAMERA);
        assertTrue(checked(activity, "Off"));
        row(activity, "Status high").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", dp("152"));
    }

    @Test
    public void soundDetectionShowsSensitivityOnlyWhenSwitchedOn() {
        CameraSoundCheckActivity activity = open(CameraSoundCheckActivity.class, CAMERA);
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
        assertEquals(Boolean.TRUE, dp("139"));
        // 开关的上报刷新这一页：灵敏度随即出现
        assertTrue(CameraSettingsTest.texts(activity).contains("Sound sensitivity high"));
    }

    @Test
    public void brightnessSliderStartsAtTheRangeMinimum() {
        CameraDisplayAdjustActivity activity = open(CameraDisplayAdjustActivity.class, CAMERA);
        SeekBar bright = activity.findViewById(R.id.sb_display_brightness);
        // 进度条从 10 算起：30 显示为 20，最大 80
        assertEquals(80, bright.getMax());
        assertEquals(20, bright.getProgress());
        bright.setProgress(50);
        Shadows.shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        ShadowLooper.idleMainLooper();
        assertEquals(60, dp("171"));
    }

    @Test
    public void aDisplaySettingTheCameraLacksLeavesNoLoadingBehind() {
        CameraDisplayAdjustActivity activity = open(CameraDisplayAdjustActivity.class, CAMERA);
        SeekBar contrast = activity.findViewById(R.id.sb_display_contrast);
        Shadows.shadowOf(contrast).getOnSeekBarChangeListener().onStopTrackingTouch(contrast);
        ShadowLooper.idleMainLooper();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}

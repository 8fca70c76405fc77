package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.StorageCardActivity;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraStorageTest {

    @Before
    public void login() throws Exception {
        // 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发）
        CameraPanelTest.forgetMqttManager();
        clearWatching();
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    static void setDp(String dpId, Object value) {
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().put(dpId, value);
    }

    static StorageCardActivity openStorage() {
        Intent intent = StorageCardActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        StorageCardActivity activity = Robolectric.buildActivity(StorageCardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void livePanelSettingsButtonOpensTheSettingsHub() {
        CameraPanelActivity panel = CameraPanelTest.open(Robolectric.buildActivity(Activity.class).setup().get(),
                CameraPanelTest.camera("dev_cam_01"), CameraPanelActivity.class);
        Shadows.shadowOf(panel).getNextStartedActivity();

        panel.findViewById(com.tuya.smart.camera.blackpanel.R.id.camera_settings).performClick();
        Intent next = Shadows.shadowOf(panel).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_cam_01", next.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void storagePageShowsCapacityAndRecordSwitchChangesTheDataPoint() {
        StorageCardActivity activity = openStorage();
        List<String> shown = CameraSettingsTest.texts(activity);
        // "总容量|已用" 按 KB 换算成 GB，剩余 = 总 - 已用
        assertTrue(shown.toString(), shown.contains("SD card capacity total"));
        assertTrue(shown.toString(), shown.contains("0.03 GB"));
        assertTrue(shown.toString(), shown.contains("SD card format"));
        assertEquals(Boolean.TRUE, CameraSettingsTest.dp("150"));

        List<SwitchButton> switches = CameraSettingsTest.find(activity.getWindow().getDecorView(), SwitchButton.class, new ArrayList<SwitchButton>());
        assertTrue(switches.get(0).isChecked());
        switches.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, CameraSettingsTest.dp("150"));
    }

    @Test
    public void formatAsksFirstThenFormatsAndFollowsTheProgress() {
        StorageCardActivity activity = openStorage();
        activity.onItemClick("FuncSDCardFormat");
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        assertEquals(Boolean.FALSE, CameraSettingsTest.dp("111"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // 存储卡正常（sd_status 1）：下发格式化，显示进度
        assertEquals(Boolean.TRUE, CameraSettingsTest.dp("111"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 摄像头报告进度直到 100：提示成功，关闭进度框
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void formatWithoutACardOnlySaysSo() {
        setDp("110", 5);
        StorageCardActivity activity = openStorage();
        activity.onItemClick("FuncSDCardFormat");
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("No SD card", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, CameraSettingsTest.dp("111"));
    }

    @Test
    public void batteryPageShowsLevelAndSetsTheLowPowerTip() {
        // 门铃的电量 64%、低电量提醒 20%
        Intent intent = CameraElectricActivity.createIntent("dev_doorbell_01", RuntimeEnvironment.getApplication());
        CameraElectricActivity activity = Robolectric.buildActivity(CameraElectricActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = CameraSettingsTest.texts(activity);
        // 电量取整到十位
        assertTrue(shown.toString(), shown.contains("60%"));
        assertTrue(shown.toString(), shown.contains("20%"));

        activity.onItemClick("ELECTRIC_LOW_POWER_TIP");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(dialog).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(30, ((Number) TuyaHomeSdk.getDataInstance().getDeviceBean("dev_doorbell_01").getDps().get("147")).intValue());
        assertTrue(CameraSettingsTest.texts(activity).contains("30%"));
    }

    @Test
    public void soundDetectionSwitchShowsSensitivityWhichSetsTheDataPoint() {
        Intent intent = SoundCheckActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        SoundCheckActivity activity = Robolectric.buildActivity(SoundCheckActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Sound detect switch"));
        assertTrue(shown.toString(), !shown.contains("Sound sensitivity high"));

        activity.onItemChecked("FuncSoundCheckSwitch", true);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, CameraSettingsTest.dp("139"));
        // 开关打开后显示灵敏度
        assertTrue(CameraSettingsTest.texts(activity).contains("Sound sensitivity high"));

        activity.onSwitchChanged("FuncSoundSensitivityModeHIGH", true);
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingsTest.dp("140"));
    }
}

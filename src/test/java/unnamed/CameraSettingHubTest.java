package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.sharedevice.ui.DevShareEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 新版设置页：条目、点击 id 打开对应页面、分享、移除设备
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingHubTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
    }

    static String nextPage(android.app.Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void hubListsTheCamerasItemsAndEachIdOpensItsPage() {
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, "dev_cam_01");
        List<String> shown = CameraSettingsTest.texts(hub);
        // 改名条目显示设备名，分组标题
        assertTrue(shown.toString(), shown.contains("Front Door Camera"));
        assertTrue(shown.toString(), shown.contains(hub.getString(com.tuya.smart.ipc.panelmore.R.string.ipc_settings_page_basic_function_txt)));

        hub.onItemClick("1210");
        assertEquals(CameraFunctionActivity.class.getName(), nextPage(hub));
        hub.onItemClick("1213");
        assertEquals(CameraStorageCardActivity.class.getName(), nextPage(hub));
        // 分享：dev_share_edit
        hub.onItemClick("1207");
        assertEquals(DevShareEditActivity.class.getName(), nextPage(hub));
        // 改名与设备信息、场景、帮助与反馈、固件升级
        assertTrue(nextPageAfter(hub, "1206").endsWith(".DevInfoActivity"));
        assertTrue(nextPageAfter(hub, "1232").endsWith(".DevManualAndSmartActivity"));
        assertTrue(nextPageAfter(hub, "1214").endsWith(".FeedbackListActivity"));
        assertTrue(nextPageAfter(hub, "1025").endsWith(".OtaUpdateActivity"));
    }

    @Test
    public void nameRowOpensTheInfoPageThatRenamesTheCameraAndTheHubShowsTheNewName() {
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, CameraSettingPagesTest.CAMERA);
        hub.onItemClick("1206");
        ShadowLooper.idleMainLooper();
        DevInfoActivity info = FamilyTest.start(DevInfoActivity.class, Shadows.shadowOf(hub).getNextStartedActivity());
        ListView rows = info.findViewById(com.tuya.smart.panel.R.id.lv_dev_info);
        assertTrue(FamilyTest.shows(info, "Garden Camera"));
        // 名字不能为空
        assertEquals("The device name cannot be empty", rename(rows, " "));
        assertEquals("Garden Camera", TuyaHomeSdk.getDataInstance().getDeviceBean(CameraSettingPagesTest.CAMERA).getName());

        rename(rows, "Back Garden");
        assertEquals("Back Garden", TuyaHomeSdk.getDataInstance().getDeviceBean(CameraSettingPagesTest.CAMERA).getName());
        assertTrue(FamilyTest.shows(info, "Back Garden"));
        info.finish();
        assertTrue(CameraSettingsTest.texts(hub).contains("Back Garden"));
    }

    // 点设备名一行，在改名对话框里输入名字并确定；返回提示
    static String rename(ListView rows, String name) {
        rows.performItemClick(null, 0, 0);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    static String nextPageAfter(CameraSettingActivity hub, String id) {
        hub.onItemClick(id);
        return nextPage(hub);
    }

    @Test
    public void removingTheCameraFromTheNewHubDeletesItAndClosesThePage() {
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, "dev_cam_01");
        hub.onItemClick("1216");
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(hub.isFinishing());
        assertEquals(11102, Shadows.shadowOf(hub).getResultCode());
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01"));
    }

    @Test
    public void restartAsksFirstThenSendsTheRestartDataPoint() {
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, CameraSettingPagesTest.CAMERA);
        hub.onItemClick("1225");
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, CameraSettingPagesTest.dp("162"));
        assertEquals(11103, Shadows.shadowOf(hub).getResultCode());
    }

    @Test
    public void sharedCameraOffersRemovingTheShare() {
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").setIsShare(true);
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, "dev_cam_01");
        List<String> shown = CameraSettingsTest.texts(hub);
        // 共享来的设备：没有改名、分享，只有移除共享
        assertTrue(shown.toString(), !shown.contains("Front Door Camera"));
        hub.onItemClick("1207");
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(hub).getNextStartedActivity());

        hub.onItemClick("1217");
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 云端移除共享：设备不在了，页面带结果关掉
        assertEquals(11102, Shadows.shadowOf(hub).getResultCode());
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01"));
    }

    @Test
    public void nightVisionReportRefreshesTheNightModePage() {
        // 设备上报 basic_nightvision 后由 NightVisionDp 发出事件，页面按新值打勾
        com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity page =
                CameraSettingPagesTest.open(com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity.class, "dev_cam_01");
        assertTrue(CameraSettingPagesTest.checked(page, "Night vision auto"));
        CameraSettingPagesTest.row(page, "Night vision on").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingsTest.dp("108"));
        assertTrue(CameraSettingPagesTest.checked(page, "Night vision on"));
        assertTrue(!CameraSettingPagesTest.checked(page, "Night vision auto"));
    }
}

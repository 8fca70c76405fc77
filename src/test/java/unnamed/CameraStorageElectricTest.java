package unnamed;

import android.content.DialogInterface;

import com.tuya.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 新版存储卡页与电量页
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStorageElectricTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
    }

    @Test
    public void storagePageShowsCapacityAndItsRowsOpenRecordModeAndTimer() {
        CameraStorageCardActivity page = CameraSettingPagesTest.open(CameraStorageCardActivity.class, CameraSettingPagesTest.CAMERA);
        List<String> shown = CameraSettingsTest.texts(page);
        // sd_storage "30000|1200|28800"
        assertTrue(shown.toString(), shown.contains(page.getString(com.tuya.smart.ipc.panelmore.R.string.ipc_sdcard_capacity)));
        assertTrue(shown.toString(), shown.contains("0.03 GB"));

        page.onItemClick("FuncRecordModel");
        assertEquals(CameraRecordModeActivity.class.getName(), CameraSettingHubTest.nextPage(page));
    }

    @Test
    public void formatAsksFirstThenChecksTheCardAndFormatsIt() {
        CameraStorageCardActivity page = CameraSettingPagesTest.open(CameraStorageCardActivity.class, CameraSettingPagesTest.CAMERA);
        page.onItemClick("FuncSDCardFormat");
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 存储卡正常（sd_status 1）：开始格式化（sd_format）
        assertEquals(Boolean.TRUE, CameraSettingPagesTest.dp("111"));
        // 摄像头报告进度直到完成：页面不再查询，提示格式化成功
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(100, CameraSettingPagesTest.dp("117"));
        assertEquals("SD card formatted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowBatteryThresholdIsChosenFromTheList() {

        CameraElectricActivity page = CameraSettingPagesTest.open(CameraElectricActivity.class, CameraSettingPagesTest.CAMERA);
        List<String> shown = CameraSettingsTest.texts(page);
        assertTrue(shown.toString(), shown.contains("10%"));

        page.onItemClick(CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP.name());
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        clickItem(dialog, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(30, ((Number) CameraSettingPagesTest.dp("147")).intValue());
        assertTrue(CameraSettingsTest.texts(page).contains("30%"));
    }

    static void clickItem(android.app.AlertDialog dialog, int which) {
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(which);
    }
}

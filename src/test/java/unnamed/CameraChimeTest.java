package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SettingBellChimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 门铃铃声设置（旧版）：类型与电子铃响铃时长
 */
@RunWith(RobolectricTestRunner.class)
public class CameraChimeTest {

    @Before
    public void login() throws Exception {
        new CameraSettingPagesTest().login();
    }

    private static final String DOORBELL = "dev_doorbell_01";

    private static Object bell(String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(DOORBELL).getDps().get(dpId);
    }

    @Test
    public void hubChimeRowOpensTheChimePage() {
        // 门铃（CameraPbList）在线时旧版设置页有铃声条目
        CameraSettingActivity hub = CameraSettingPagesTest.open(CameraSettingActivity.class, DOORBELL);
        hub.onItemClick(String.valueOf(R.string.ipc_panel_setting_chime));
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(SettingBellChimeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingDigitalShowsTheRuntimeAndSaveSendsTypeAndRuntime() {
        SettingBellChimeActivity page = CameraSettingPagesTest.open(SettingBellChimeActivity.class, DOORBELL);
        CheckBox mechanical = (CheckBox) page.findViewById(R.id.cb_mechanical);
        CheckBox digital = (CheckBox) page.findViewById(R.id.cb_digital);
        View runtimeRow = page.findViewById(R.id.ll_chime_runtime);
        assertTrue(mechanical.isChecked());
        assertFalse(digital.isChecked());

        digital.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(digital.isChecked());
        assertFalse(mechanical.isChecked());
        assertEquals(View.VISIBLE, runtimeRow.getVisibility());

        // 9 -> 10：到最大值后加一不可用
        page.findViewById(R.id.btn_chime_runtime_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10s", ((TextView) page.findViewById(R.id.tv_chime_runtime)).getText().toString());
        assertFalse(page.findViewById(R.id.btn_chime_runtime_plus).isEnabled());
        page.findViewById(R.id.btn_chime_runtime_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10s", ((TextView) page.findViewById(R.id.tv_chime_runtime)).getText().toString());

        page.findViewById(R.id.btn_chime_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", bell("165"));
        assertEquals(10, ((Number) bell("166")).intValue());
    }

    @Test
    public void doorbellRingPairsAChimeThenPicksARingTune() {

        com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity page = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity.class, DOORBELL);
        View match = page.findViewById(R.id.btn_doorbell_ring_match);
        // 还没有铃声设备：只能配对
        assertEquals(View.VISIBLE, match.getVisibility());
        match.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", bell("155"));
        // 上报配对成功后显示铃声列表
        assertEquals(View.GONE, match.getVisibility());
        assertTrue(CameraSettingsTest.texts(page).toString(), CameraSettingsTest.texts(page).contains("Ring 3"));

        page.onSwitchChanged("FuncDoorBellRingSounds3", true);
        ShadowLooper.idleMainLooper();
        assertEquals("3", bell("156"));
    }

    @Test
    public void newBellSoundPageSetsTheRingTune() {
        com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity page = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.panelmore.activity.CameraSelectBellRingSoundActivity.class, CameraSettingPagesTest.CAMERA);
        page.onItemCheck("FuncDoorBellRingSounds2", true);
        ShadowLooper.idleMainLooper();
        assertEquals("2", CameraSettingPagesTest.dp("156"));
    }

    @Test
    public void newMatchPagePairsTheChime() {
        com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity page = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.panelmore.activity.CameraMatchDoorBellRingActivity.class, CameraSettingPagesTest.CAMERA);
        View match = page.findViewById(com.tuya.smart.ipc.panelmore.R.id.btn_doorbell_ring_match);
        assertEquals(View.VISIBLE, match.getVisibility());
        match.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingPagesTest.dp("155"));
        assertEquals(View.GONE, match.getVisibility());
    }

    @Test
    public void newHubChimeSettingsOpenTheTypePageWhichSavesDigitalChime() {
        com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity hub = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity.class, CameraSettingPagesTest.CAMERA);
        hub.onItemClick("1226");
        assertEquals(com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity.class.getName(), CameraSettingHubTest.nextPage(hub));

        com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity chime = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity.class, CameraSettingPagesTest.CAMERA);
        assertTrue(CameraSettingsTest.texts(chime).toString(),
                CameraSettingsTest.texts(chime).contains(chime.getString(com.tuya.smart.ipc.panelmore.R.string.ipc_settings_chime_type)));
        chime.onItemClick("1226");
        assertEquals(com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity.class.getName(), CameraSettingHubTest.nextPage(chime));

        com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity type = CameraSettingPagesTest.open(
                com.tuya.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity.class, CameraSettingPagesTest.CAMERA);
        View confirm = type.findViewById(com.tuya.smart.ipc.panelmore.R.id.btn_chime_confirm);
        assertFalse(confirm.isEnabled());
        type.findViewById(com.tuya.smart.ipc.panelmore.R.id.cb_digital).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirm.isEnabled());
        assertEquals(View.VISIBLE, type.findViewById(com.tuya.smart.ipc.panelmore.R.id.ll_chime_volume).getVisibility());
        type.findViewById(com.tuya.smart.ipc.panelmore.R.id.btn_chime_volume_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10", ((TextView) type.findViewById(com.tuya.smart.ipc.panelmore.R.id.tv_chime_volume)).getText().toString());
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", CameraSettingPagesTest.dp("165"));
        assertEquals(10, ((Number) CameraSettingPagesTest.dp("166")).intValue());
    }
}

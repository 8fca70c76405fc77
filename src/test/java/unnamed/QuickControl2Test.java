package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.uispecs.component.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页卡片上数值 dp 的快捷控制：点 dp 弹出滑条页，加减与拖动下发取值，设备上报移动滑条
 */
@RunWith(RobolectricTestRunner.class)
public class QuickControl2Test {

    private static final com.tuya.smart.sdk.api.IResultCallback NO_RESULT = new com.tuya.smart.sdk.api.IResultCallback() {
        @Override
        public void onError(String code, String error) {
        }

        @Override
        public void onSuccess() {
        }
    };

    @Before
    public void login() {
        StartTest.loginAsDemo();
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
    }

    private static ControlDialog openBrightness() throws Exception {
        FamilyFragment home = QuickControlTest.startHomeTab();
        ClientDpUiBean brightness = QuickControlTest.dpButton(QuickControlTest.card("dev-dev_light_01"), "22");
        assertEquals(String.valueOf(QuickControlTest.dp("dev_light_01", "22")), brightness.getStatus());
        home.presenter.onClientDpClick(brightness);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ControlDialog);
        return (ControlDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void plusOnTheBrightnessPagePublishesOneStepMoreAndTheCardShowsIt() throws Exception {
        ControlDialog dialog = openBrightness();
        SeekBar seekBar = dialog.findViewById(com.tuya.smart.uispecs.R.id.seekbar);
        assertEquals(10, seekBar.getMin());
        assertEquals(1000, seekBar.getMax());
        int before = (Integer) QuickControlTest.dp("dev_light_01", "22");
        assertEquals(before, seekBar.getProgress());

        dialog.findViewById(com.tuya.smart.uispecs.R.id.iv_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, QuickControlTest.dp("dev_light_01", "22"));
        assertEquals(String.valueOf(before + 1), QuickControlTest.dpButton(QuickControlTest.card("dev-dev_light_01"), "22").getStatus());

        dialog.findViewById(com.tuya.smart.uispecs.R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, QuickControlTest.dp("dev_light_01", "22"));
    }

    @Test
    public void reportFromTheDeviceMovesTheSeekBar() throws Exception {
        ControlDialog dialog = openBrightness();
        TuyaHomeSdk.newDeviceInstance("dev_light_01").publishDps("{\"22\":800}", NO_RESULT);
        ShadowLooper.idleMainLooper();
        assertEquals(800, dialog.getContent(0).getValue());
        SeekBar seekBar = dialog.findViewById(com.tuya.smart.uispecs.R.id.seekbar);
        assertEquals(800, seekBar.getProgress());
    }

    @Test
    public void plusStopsAtTheMaximum() throws Exception {
        ControlDialog dialog = openBrightness();
        TuyaHomeSdk.newDeviceInstance("dev_light_01").publishDps("{\"22\":1000}", NO_RESULT);
        ShadowLooper.idleMainLooper();
        dialog.findViewById(com.tuya.smart.uispecs.R.id.iv_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1000, QuickControlTest.dp("dev_light_01", "22"));
    }
}

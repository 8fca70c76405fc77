package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelOtaTest {

    private Activity from;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OtaUpdateActivity openUpgrade(String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, "firmware_upgrade", bundle));
        Intent open = PanelOpenTest.nextStarted(from);
        assertEquals(OtaUpdateActivity.class.getName(), open.getComponent().getClassName());
        OtaUpdateActivity page = Robolectric.buildActivity(OtaUpdateActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Route firmware_upgrade shows the device's new firmware; the upgrade button starts it, progress and success follow. */
    @Test
    public void newFirmwareIsShownAndUpgraded() {
        OtaUpdateActivity page = openUpgrade("dev_light_02");
        assertEquals("New version available:V1.2.0", text(page, R.id.tv_ota_sub_title));
        assertEquals("512.00KB", text(page, R.id.tv_ota_upgrade_desc));
        assertEquals("Main module new version:\nSmoother dimming\n", text(page, R.id.tv_ota_info));
        View button = page.findViewById(R.id.btn_ota_upgrade);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Firmware upgrade", ((TextView) button).getText().toString());

        button.performClick();
        // 云端答复不需检测信号：设备开始升级，先报一半进度
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("50%", text(page, R.id.tv_ota_state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_ota_progress).getVisibility());
        assertEquals("Upgrading to:V1.2.0", text(page, R.id.tv_ota_sub_title));
        ShadowLooper.idleMainLooper();
        assertEquals("100%", text(page, R.id.tv_ota_state));
        // the device now runs the new main firmware
        assertEquals("1.2.0", com.tuya.smart.home.sdk.TuyaHomeSdk.getDataInstance().getDeviceBean("dev_light_02").getVerSw());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    /** A device without new firmware: the page closes by itself. */
    @Test
    public void noNewFirmwareClosesThePage() {
        OtaUpdateActivity page = openUpgrade("dev_plug_01");
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }
}

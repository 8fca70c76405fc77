package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /** Route firmware_upgrade shows the device's new firmware; the upgrade first asks the cloud about the Wi-Fi check. */
    @Test
    public void newFirmwareIsShownAndTheUpgradeAsksTheCloud() {
        OtaUpdateActivity page = openUpgrade("dev_light_02");
        assertEquals("New version available:V1.2.0", text(page, R.id.tv_ota_sub_title));
        assertEquals("512.00KB", text(page, R.id.tv_ota_upgrade_desc));
        assertEquals("Main module new version:\nSmoother dimming\n", text(page, R.id.tv_ota_info));
        View button = page.findViewById(R.id.btn_ota_upgrade);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Firmware upgrade", ((TextView) button).getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        // 云端接口在这里不可用：页面提示错误，不开始升级
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cloud API tuya.m.device.upgrade.rssi.info.query is unavailable offline",
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(page.isFinishing());
    }

    /** A device without new firmware: the page closes by itself. */
    @Test
    public void noNewFirmwareClosesThePage() {
        OtaUpdateActivity page = openUpgrade("dev_plug_01");
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    /** The device starts the upgrade: progress and success are shown, then the page closes. */
    @Test
    public void progressAndSuccessFromTheDevice() {
        OtaUpdateActivity page = openUpgrade("dev_light_02");
        OtaNormalPresenter presenter = page.getPresenter();
        presenter.onStatusChanged(0, 0, "dev_light_02", null);
        presenter.onStatusChanged(1, 0, "dev_light_02", 40);
        assertEquals("40%", text(page, R.id.tv_ota_state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_ota_progress).getVisibility());
        assertEquals("Upgrading to:V1.2.0", text(page, R.id.tv_ota_sub_title));
        presenter.onStatusChanged(3, 0, "dev_light_02", null);
        assertEquals("100%", text(page, R.id.tv_ota_state));
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }
}

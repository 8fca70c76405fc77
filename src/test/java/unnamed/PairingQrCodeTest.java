package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.qrcode.activity.DeviceScanBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingQrCodeTest {

    /** Opens route device_scan_bind as ScanPresenter does for a parsed device code. */
    static DeviceScanBindActivity openScanBind(String actionData) {
        PairingEzTest.loginAndToken(null);
        // the home tab has chosen the current home
        ((FamilyServiceImpl) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName())).setCurrentHome(1001, "My Home");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("action_name", "device_net_conn");
        bundle.putString("action_data", actionData);
        bundle.putString("source_from", "1");
        RouteUtils.openScheme(RouteUtils.buildRequest(from, "device_scan_bind").putExtras(bundle));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        DeviceScanBindActivity page = Robolectric.buildActivity(DeviceScanBindActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void codeWithoutUuidBindsNothing() {
        openScanBind("{}");
        assertTrue(ConfigDeviceCache.getInstance().getDeviceList().isEmpty());
        assertNull(PairingEzTest.homeDevice("p_camera"));
    }
}

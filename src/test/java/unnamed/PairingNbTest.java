package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.gprs.activity.DeviceScanActivity;
import com.tuya.smart.deviceconfig.nb.activity.DeviceNBConfigActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** NB 设备：从添加设备目录进入 NB 提示页，扫码页输入 NB 设备号后设备加入当前家庭 */
@RunWith(RobolectricTestRunner.class)
public class PairingNbTest {

    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closePages() {
        // the pages leave the event bus
        for (ActivityController<?> page : pages) {
            if (!page.get().isFinishing()) {
                page.destroy();
            }
        }
    }

    private DeviceScanActivity openScanPage() {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyServiceImpl familyService = (FamilyServiceImpl) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName());
        familyService.queryHomeList();
        ShadowLooper.idleMainLooper();

        // the catalogue's pick of an NB type opens its first link mode
        FragmentActivity catalogue = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("NB Sensor");
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setNbTip("Insert the SIM card and power on the device");
        display.setNbAddBtText("Scan the device number");
        type.setDisplay(display);
        type.setLinkModeTypes(Arrays.asList(ConfigType.NB.getType()));
        DeviceTypePresenter.openConfigActivity(catalogue, type, null, null, false);
        Intent tip = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals(DeviceNBConfigActivity.class.getName(), tip.getComponent().getClassName());

        // the tip page's button opens the scan page
        ActivityController<DeviceNBConfigActivity> tipController = Robolectric.buildActivity(DeviceNBConfigActivity.class, tip).setup();
        pages.add(tipController);
        DeviceNBConfigActivity tipPage = tipController.get();
        tipPage.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper();
        Intent scan = Shadows.shadowOf(tipPage).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<DeviceScanActivity> scanController = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup();
        pages.add(scanController);
        return scanController.get();
    }

    @Test
    public void theNumberOfAnNbDeviceBindsItIntoTheHome() {
        DeviceScanActivity page = openScanPage();
        assertNull(PairingGprsTest.homeDevice("nb01uuid"));

        PairingGprsTest.scan(page, "nb01uuid");

        DeviceBean device = PairingGprsTest.homeDevice("nb01uuid");
        assertNotNull(device);
        assertEquals("NB Sensor", device.getName());
        assertEquals("p_th_sensor", device.getProductId());
    }

    @Test
    public void aGprsCodeIsNotAnNbNumber() {
        DeviceScanActivity page = openScanPage();

        PairingGprsTest.scan(page, "gprs01uuid");

        assertEquals("No device to bind with code gprs01uuid", ShadowToast.getTextOfLatestToast());
        assertNull(PairingGprsTest.homeDevice("gprs01uuid"));
    }
}

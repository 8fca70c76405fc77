package unnamed;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.gprs.activity.DeviceScanActivity;
import com.tuya.smart.deviceconfig.nb.activity.DeviceNBConfigActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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
        PairingGprsTest.closePages(pages);
    }

    private DeviceScanActivity openScanPage() {
        // the catalogue's pick of an NB type opens its first link mode
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setNbTip("Insert the SIM card and power on the device");
        display.setNbAddBtText("Scan the device number");
        return PairingGprsTest.openScanPage("NB Sensor", display, ConfigType.NB.getType(), DeviceNBConfigActivity.class, pages);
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

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.gprs.activity.DeviceScanActivity;
import com.tuya.smart.deviceconfig.gprs.activity.GPRSTipActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

/** GPRS 设备按设备码绑定：从添加设备目录进入提示页，扫码页输入设备码后设备加入当前家庭 */
@RunWith(RobolectricTestRunner.class)
public class PairingGprsTest {

    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closePages() {
        closePages(pages);
    }

    static void closePages(List<ActivityController<?>> pages) {
        // the pages leave the event bus
        for (ActivityController<?> page : pages) {
            if (!page.get().isFinishing()) {
                page.destroy();
            }
        }
    }

    private DeviceScanActivity openScanPage() {
        // the catalogue's pick of a GPRS type opens its first link mode
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setGprsTip("Power on the device");
        display.setGprsAddBtText("Scan the device code");
        return openScanPage("GPRS Plug", display, ConfigType.GPRS.getType(), GPRSTipActivity.class, pages);
    }

    /** Logged in, the catalogue opens the type's tip page; the tip page's button opens the scan page. */
    static DeviceScanActivity openScanPage(String name, DeviceTypeConfigBean display, int linkMode,
                                           Class<? extends Activity> tipType, List<ActivityController<?>> pages) {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();

        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName(name);
        type.setDisplay(display);
        type.setLinkModeTypes(Arrays.asList(linkMode));
        FragmentActivity catalogue = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceTypePresenter.openConfigActivity(catalogue, type, null, null, false);
        Intent tip = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals(tipType.getName(), tip.getComponent().getClassName());
        ActivityController<? extends Activity> tipController = Robolectric.buildActivity(tipType, tip).setup();
        pages.add(tipController);
        Activity tipPage = tipController.get();
        tipPage.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper();
        Intent scan = Shadows.shadowOf(tipPage).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<DeviceScanActivity> scanController = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup();
        pages.add(scanController);
        return scanController.get();
    }

    static DeviceBean homeDevice(String uuid) {
        for (DeviceBean d : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList()) {
            if (uuid.equals(d.getUuid())) {
                return d;
            }
        }
        return null;
    }

    static void scan(DeviceScanActivity page, String code) {
        ((EditText) page.findViewById(R.id.et_device_code)).setText(code);
        page.findViewById(R.id.btn_device_bind).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCodeOfAnUnboundDeviceBindsItIntoTheHome() {
        DeviceScanActivity page = openScanPage();
        assertNull(homeDevice("gprs01uuid"));

        scan(page, "gprs01uuid");

        DeviceBean device = homeDevice("gprs01uuid");
        assertNotNull(device);
        assertEquals("GPRS Plug", device.getName());
        // the success page lists the bound device
        TextView name = (TextView) page.findViewById(R.id.tv_dev_name);
        assertNotNull(name);
        assertEquals("GPRS Plug", name.getText().toString());
    }

    @Test
    public void anUnknownCodeShowsTheCloudsError() {
        DeviceScanActivity page = openScanPage();

        scan(page, "nosuchcode");

        assertEquals("No device to bind with code nosuchcode", ShadowToast.getTextOfLatestToast());
        assertNull(page.findViewById(R.id.tv_dev_name));
    }
}

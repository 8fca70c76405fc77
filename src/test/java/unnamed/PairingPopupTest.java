package unnamed;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.ble.api.BlePopupConfigService;
import com.tuya.smart.popup.bean.NewScanDeviceBean;
import com.tuya.smart.popup.ui.ConfigPopupWindowsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 附近蓝牙设备的配网弹窗：扫描到未绑定的蓝牙设备后弹出 */
@RunWith(RobolectricTestRunner.class)
public class PairingPopupTest {

    private static BlePopupConfigService service() {
        return ServiceLocator.getInstance().findService(BlePopupConfigService.class.getName());
    }

    @Before
    public void radios() {
        PairingBleScanTest.radiosOn();
    }

    @After
    public void stop() {
        service().stopPopupConfigScan();
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aNearbyBluetoothDeviceOpensThePopup() {
        service().startPopupConfigScan(false);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);

        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(ConfigPopupWindowsActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> json = intent.getStringArrayListExtra("key_device_json");
        assertEquals(1, json.size());
        NewScanDeviceBean bean = JSON.parseObject(json.get(0), NewScanDeviceBean.class);
        assertEquals("blesensor01uuid", bean.getUuid());
        assertEquals("p_ble_sensor", bean.getProductId());

        ConfigPopupWindowsActivity popup = Robolectric.buildActivity(ConfigPopupWindowsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("1 device(s) to add found nearby", ((TextView) popup.findViewById(R.id.tv_popup_title)).getText().toString());
        ViewGroup items = (ViewGroup) popup.findViewById(R.id.ll_container);
        assertEquals(1, items.getChildCount());
        // the cloud's name of its product
        assertEquals("Bluetooth Sensor", ((TextView) items.getChildAt(0).findViewById(R.id.iv_device_name)).getText().toString());

        // "Not now" closes the popup
        popup.findViewById(R.id.tv_add_cancel).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void onlyOnTheHomePageThePopupWaitsForTheHomePage() {
        service().startPopupConfigScan(true);
        // another page is in front
        service().setUserVisibleHint(false);
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(nextStarted());

        // the home page comes to the front
        service().setUserVisibleHint(true);
        service().onActivityStatus(true);
        ShadowLooper.idleMainLooper();
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(ConfigPopupWindowsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aStoppedScanShowsNothing() {
        service().startPopupConfigScan(false);
        service().stopPopupConfigScan();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }
}

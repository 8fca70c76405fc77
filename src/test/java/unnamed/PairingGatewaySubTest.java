package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Zigbee 子设备（经典界面）：从添加设备选网关，网关找到子设备后加到它下面 */
@RunWith(RobolectricTestRunner.class)
public class PairingGatewaySubTest {

    private static DeviceGatewayChooseActivity openGatewayChoose() {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();
        com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean display = new com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean();
        display.setZigsubTip("Hold the reset button until the light blinks");
        display.setZigsubAddBtText("The light blinks");
        PairingEzTest.pickType("Temperature Sensor", display, ConfigType.ZIGSUB.getType());
        // the classic pages: the new pairing interaction is off
        DeviceConfigCache.setCameraMode(false);
        // the catalogue's way to a Zigbee sub-device
        FragmentActivity catalogue = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceTypePresenter.openGatewayChoose(catalogue, ConfigType.ZIGSUB.getType(), false);
        Intent intent = Shadows.shadowOf(catalogue).getNextStartedActivity();
        return Robolectric.buildActivity(DeviceGatewayChooseActivity.class, intent).setup().get();
    }

    @Test
    public void theChosenGatewayAddsTheSensorUnderIt() {
        DeviceGatewayChooseActivity choose = openGatewayChoose();
        ViewGroup gateways = (ViewGroup) choose.findViewById(R.id.ll_gateways);
        assertEquals(1, gateways.getChildCount());
        assertEquals("Zigbee Gateway", ((TextView) gateways.getChildAt(0)).getText().toString());
        gateways.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(choose).getNextStartedActivity();
        assertEquals(DeviceGWSubConfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dev_gw_01", intent.getStringExtra("devid"));

        DeviceGWSubConfigActivity config = Robolectric.buildActivity(DeviceGWSubConfigActivity.class, intent).setup().get();
        assertNull(PairingGprsTest.homeDevice("sensor02uuid"));
        config.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean sensor = PairingGprsTest.homeDevice("sensor02uuid");
        assertNotNull(sensor);
        assertEquals("dev_gw_01", sensor.getParentId());
        // the success page names the new sub-device
        TextView name = (TextView) config.findViewById(R.id.tv_dev_name);
        assertEquals("Temperature Sensor", name.getText().toString());
    }

    @Test
    public void aFourThreeThreeSubDeviceWithoutSuchGatewayListsNone() {
        DeviceGatewayChooseActivity choose = openGatewayChoose();
        Intent intent = new Intent(choose, DeviceGatewayChooseActivity.class);
        intent.putExtra("extra_device_config_type", ConfigType.SUB433.getType());
        DeviceGatewayChooseActivity choose433 = Robolectric.buildActivity(DeviceGatewayChooseActivity.class, intent).setup().get();
        assertEquals(0, ((ViewGroup) choose433.findViewById(R.id.ll_gateways)).getChildCount());
    }
}

package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingGatewayTest {

    static FragmentActivity startSubDevBind(String gatewayId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GwSubDevFragment fragment = new GwSubDevFragment();
        Bundle args = new Bundle();
        args.putString("devid", gatewayId);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void subDeviceJoinsUnderItsGateway() {
        PairingEzTest.loginAndToken(null);
        startSubDevBind("dev_gw_01");

        assertEquals(1, ConfigDeviceCache.getInstance().getDeviceList().size());
        DeviceBean sensor = TuyaHomeSdk.getDataInstance()
                .getDeviceBean(ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
        assertNotNull(sensor);
        assertEquals("p_th_sensor", sensor.getProductId());
        assertEquals("dev_gw_01", sensor.getParentId());
    }

    @Test
    public void unknownGatewayTakesNoSubDevice() {
        PairingEzTest.loginAndToken(null);
        startSubDevBind("dev_no_such_gw");
        assertTrue(ConfigDeviceCache.getInstance().getDeviceList().isEmpty());
        assertTrue(PairingEzTest.homeDevice("p_th_sensor") == null);
    }
}

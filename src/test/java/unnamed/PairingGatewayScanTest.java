package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.deviceconfig.wired.activity.GatewayListActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 有线网关：从添加设备目录进入，在局域网内搜到未绑定的网关，选中后把它绑定到当前家庭 */
@RunWith(RobolectricTestRunner.class)
public class PairingGatewayScanTest {

    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void closePages() {
        // the pages leave the event bus
        for (ActivityController<?> page : pages) {
            if (page.get() instanceof DeviceConfigActivity) {
                // DeviceConfigActivity clears its fragments after they are gone when destroyed here: leave the bus only
                page.pause().stop();
                TuyaSdk.getEventBus().unregister(page.get());
            } else if (!page.get().isFinishing()) {
                page.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    private static void login() {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();
    }

    /** 目录选了有线网关类型：打开有线网关配网页，确认后开始在局域网内搜索，搜到网关时打开网关列表 */
    private GatewayListActivity searchFromCatalogue() {
        login();
        FragmentActivity catalogue = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("Zigbee Gateway");
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setWcTip("Connect the gateway to your router with a network cable");
        display.setWcAddBtText("The gateway is connected");
        type.setDisplay(display);
        type.setLinkModeTypes(Arrays.asList(ConfigType.WN.getType()));
        DeviceTypePresenter.openConfigActivity(catalogue, type, null, null, false);
        Intent wc = Shadows.shadowOf(catalogue).getNextStartedActivity();
        assertEquals(DeviceWcConfigActivity.class.getName(), wc.getComponent().getClassName());

        DeviceWcConfigActivity wcPage = open(DeviceWcConfigActivity.class, wc);
        wcPage.findViewById(R.id.status_light_option).performClick();
        Intent list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = Shadows.shadowOf(wcPage).getNextStartedActivity();
        }
        assertNotNull(list);
        assertEquals(GatewayListActivity.class.getName(), list.getComponent().getClassName());
        GatewayListActivity listPage = open(GatewayListActivity.class, list);
        // the search page hands its results to the list a moment later
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return listPage;
    }

    private static RecyclerView gateways(GatewayListActivity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_gateway_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Fragment configPage(GatewayListActivity page) {
        View container = page.findViewById(R.id.fl_gateway_config);
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().getParent() == container) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theGatewayFoundOnTheLanJoinsTheHome() {
        GatewayListActivity page = searchFromCatalogue();
        assertNull(PairingGprsTest.homeDevice("gw02uuid"));
        RecyclerView list = gateways(page);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.tv_gateway_action).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(configPage(page) instanceof BindDeviceFragment);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean gateway = PairingGprsTest.homeDevice("gw02uuid");
        assertNotNull(gateway);
        assertEquals("p_zigbee_gateway", gateway.getProductId());
        assertNull(gateway.getParentId());
        assertEquals(gateway.getDevId(), ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
        // once bound, the page searches the network again for more gateways
        assertTrue(configPage(page) instanceof ScanGatewayFragment);
    }

    @Test
    public void whenNoOtherGatewayAnswersTheSearchAsksToSearchAgain() {
        GatewayListActivity page = searchFromCatalogue();
        gateways(page).getChildAt(0).findViewById(R.id.tv_gateway_action).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(configPage(page) instanceof ScanGatewayFragment);

        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        // the bound gateway is not offered again
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aGatewayThatDoesNotAnswerEndsInTheFailureDialog() {
        login();
        GatewayListActivity page = open(GatewayListActivity.class, new Intent(TuyaSdk.getApplication(), GatewayListActivity.class));
        GwInfoBean info = new GwInfoBean();
        HgwBean gone = new HgwBean();
        gone.setGwId("gw99uuid");
        gone.setProductKey("p_zigbee_gateway");
        info.setHgwBean(gone);
        GwInfoListPoster.postGwInfoList(Collections.singletonList(info));
        ShadowLooper.idleMainLooper();
        gateways(page).getChildAt(0).findViewById(R.id.tv_gateway_action).performClick();
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);

        assertNull(PairingGprsTest.homeDevice("gw99uuid"));
        assertTrue(ConfigDeviceCache.getInstance().getDeviceList().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theDiscoveryPagesGatewayIsBoundAndReportedBack() {
        login();
        // the discovery page's found gateway (a DeviceScanConfigBean)
        JSONObject bean = new JSONObject();
        bean.put("deviceConfigId", "gw02uuid");
        GwInfoBean info = new GwInfoBean();
        HgwBean hgw = new HgwBean();
        hgw.setGwId("gw02uuid");
        hgw.setProductKey("p_zigbee_gateway");
        info.setHgwBean(hgw);
        bean.put("gwInfoBean", info);
        Intent intent = new Intent(TuyaSdk.getApplication(), FreeScanDeviceBindActivity.class);
        intent.putExtra("configBean", JSONObject.toJSONString(bean));
        FreeScanDeviceBindActivity page = open(FreeScanDeviceBindActivity.class, intent);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertNotNull(PairingGprsTest.homeDevice("gw02uuid"));
        assertEquals(10011, Shadows.shadowOf(page).getResultCode());
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertEquals("gw02uuid", result.getStringExtra("configId"));
        assertTrue(result.getBooleanExtra("configStatus", false));
        assertTrue(page.isFinishing());
    }
}

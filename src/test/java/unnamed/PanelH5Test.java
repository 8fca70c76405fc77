package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.webview.SmartDeviceWebActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.component.webview.BrowserHybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelH5Test {

    private Activity activity;

    @Before
    public void login() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static SmartDeviceWebActivity openPanel(String devId, String uri) {
        Intent intent = new Intent();
        intent.putExtra("devId", devId);
        intent.putExtra("Title", "Ceiling Fan");
        intent.putExtra("Uri", uri);
        SmartDeviceWebActivity page = Robolectric.buildActivity(SmartDeviceWebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** 页面经 JS 桥调用插件，返回最后交给页面的 JS */
    private static String callJs(SmartDeviceWebActivity page, String module, String action, String params) {
        BrowserHybridWebView webView = page.getPanelContext();
        ((BrowserHybridWebView.JsBridge) Shadows.shadowOf(webView).getJavascriptInterface("TuyaNative"))
                .call(module, action, params, "7");
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The H5 device opens the H5 panel (route panel_h5); its bundle is not on the phone, so the panel shipped in assets loads. */
    @Test
    public void h5DeviceTapOpensTheH5Panel() {
        DeviceBean fan = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_fan_01");
        ((AbsPanelCallerService) ServiceLocator2.getInstance().getService(AbsPanelCallerService.class.getName()))
                .goPanel(activity, fan);
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(SmartDeviceWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file://" + PathUtils.getBasePath() + "/h5/" + fan.getUi() + "/index.html", next.getStringExtra("Uri"));

        SmartDeviceWebActivity panel = Robolectric.buildActivity(SmartDeviceWebActivity.class, next).setup().get();
        assertEquals("file:///android_asset/panel_h5/index.html", Shadows.shadowOf(panel.getPanelContext()).getLastLoadedUrl());
        assertEquals("Ceiling Fan", panel.getPanelName());
    }

    /** TYSmart.putDpData publishes to the device and answers the page. */
    @Test
    public void putDpDataSwitchesTheDevice() {
        SmartDeviceWebActivity panel = openPanel("dev_fan_01", null);
        callJs(panel, "TYSmart", "putDpData", "{\"command\":\"{\\\"1\\\":false}\",\"option\":0}");
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_fan_01").getDps().get("1"));
        callJs(panel, "TYSmart", "putDpData", "{\"command\":\"{\\\"1\\\":true}\",\"option\":0}");
        assertEquals(Boolean.TRUE, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_fan_01").getDps().get("1"));
    }

    /** TYSmart.getDevInfo hands the device to the page's callback. */
    @Test
    public void getDevInfoAnswersTheDevice() {
        SmartDeviceWebActivity panel = openPanel("dev_fan_01", null);
        String js = callJs(panel, "TYSmart", "getDevInfo", "{}");
        assertTrue(js, js.contains("TuyaJSBridge.onCallback(\"7\",true,"));
        assertTrue(js, js.contains("Ceiling Fan"));
    }

    /** Title bar calls change the host; an empty api name and an unknown module are answered as errors. */
    @Test
    public void titleBarCallsAndErrors() {
        SmartDeviceWebActivity panel = openPanel("dev_fan_01", null);
        callJs(panel, "TYSmart", "setWebViewTitle", "{\"titleName\":\"Plug H5\"}");
        assertEquals("Plug H5", ((TextView) panel.findViewById(com.tuya.smart.panel.R.id.h5_title)).getText().toString());
        callJs(panel, "TYSmart", "setFullScreen", "{\"isFullScreen\":true}");
        assertEquals(View.GONE, panel.findViewById(com.tuya.smart.panel.R.id.h5_title_bar).getVisibility());

        String js = callJs(panel, "TYSmart", "apiRequest", "{\"postData\":\"{}\"}");
        assertTrue(js, js.contains("false,{\"msg\":\"api error\""));
        js = callJs(panel, "TYCamera", "anything", "{}");
        assertTrue(js, js.contains("\"7\",false,"));
    }

    /** TYNetwork answers the network type. */
    @Test
    public void networkPluginAnswersTheNetworkType() {
        SmartDeviceWebActivity panel = openPanel("dev_fan_01", null);
        String js = callJs(panel, "TYNetwork", "getNetworkType", "{}");
        assertTrue(js, js.contains("\"7\",true,") && js.contains("\"type\""));
    }
}

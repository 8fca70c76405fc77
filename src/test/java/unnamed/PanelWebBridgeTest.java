package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.view.TuyaWebview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelWebBridgeTest {

    private static final String URL = "https://smartapp.example/help";

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clearWhiteList() {
        WhiteListCache.save(new WhiteListData());
        WhiteListComponent.loaded = false;
    }

    static WebViewActivity openWeb(Activity from, String url, boolean login) {
        Bundle extras = new Bundle();
        extras.putString("Uri", url);
        extras.putString("Title", "Help");
        extras.putBoolean("Login", login);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, "tuyaweb", extras));
        Intent next = PanelOpenTest.nextStarted(from);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    /** What a page's window._dsbridge.call(method, args) does: the call goes to the JS object of that namespace. */
    static String callJs(WebViewActivity page, String method, String args) {
        TuyaWebview web = page.findViewById(R.id.web_view);
        TuyaWebview.Bridge bridge = (TuyaWebview.Bridge) Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        String ret = bridge.call(method, args);
        ShadowLooper.idleMainLooper();
        return ret;
    }

    static String lastJs(WebViewActivity page) {
        ShadowWebView web = Shadows.shadowOf((TuyaWebview) page.findViewById(R.id.web_view));
        return web.getLastEvaluatedJavascript();
    }

    /** tuyaweb opens the hybrid page on the url; a JS setTitle reaches the navigator component and its callback comes back. */
    @Test
    public void jsSetTitleReachesTheNavigatorAndCallsBack() {
        WebViewActivity page = openWeb(activity, URL, false);
        assertEquals(URL, Shadows.shadowOf((TuyaWebview) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        TextView title = page.findViewById(R.id.hy_toolbar_title);
        assertEquals("Help", title.getText().toString());

        String ret = callJs(page, "navigator.setTitle", "{\"data\":{\"title\":\"My orders\"},\"_dscbstub\":\"cb1\"}");
        assertEquals("{\"code\":0}", ret);
        assertEquals("My orders", title.getText().toString());
        assertTrue(lastJs(page), lastJs(page).contains("cb1({\"success\":true})"));
    }

    /** A call without its parameter is answered with an error; an unknown namespace is refused at once. */
    @Test
    public void missingParameterAndUnknownNamespace() {
        WebViewActivity page = openWeb(activity, URL, false);
        callJs(page, "navigator.setTitle", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        assertTrue(lastJs(page), lastJs(page).contains("cb2({") && lastJs(page).contains("\"errorCode\":2000")
                && lastJs(page).contains("\"success\":false"));
        assertEquals("Help", ((TextView) page.findViewById(R.id.hy_toolbar_title)).getText().toString());

        assertTrue(callJs(page, "camera.snap", "{\"_dscbstub\":\"cb3\"}").contains("no namespace camera"));
    }

    /** The right button answers every click with progress data, and "back" closes the page. */
    @Test
    public void rightButtonClicksAndBack() {
        WebViewActivity page = openWeb(activity, URL, false);
        callJs(page, "navigator.setRightButton", "{\"data\":{\"text\":\"Save\"},\"_dscbstub\":\"cb4\"}");
        TextView right = page.findViewById(R.id.hy_right_button);
        assertEquals("Save", right.getText().toString());
        right.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastJs(page), lastJs(page).startsWith("try{cb4({\"data\":\"click\",\"success\":true});}"));

        callJs(page, "navigator.back", "{\"_dscbstub\":\"cb5\"}");
        assertTrue(page.isFinishing());
    }

    /** JS previewMedia opens the message attachment viewer (route video_or_pic) with the url and type. */
    @Test
    public void previewMediaOpensTheAttachmentViewer() {
        WebViewActivity page = openWeb(activity, URL, false);
        callJs(page, "navigator.previewMedia", "{\"data\":{\"url\":\"https://smartapp.example/p.jpg\",\"type\":\"PIC\"},\"_dscbstub\":\"cb6\"}");
        Intent viewer = PanelOpenTest.nextStarted(page);
        assertEquals(com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://smartapp.example/p.jpg", viewer.getStringExtra("message_media_url"));
        assertTrue(lastJs(page), lastJs(page).contains("cb6({\"success\":true})"));
    }

    /** A page that needs login first gets a token and the white list; the cloud's own host then gets the login headers. */
    @Test
    public void loginPageLoadsAfterTokenAndWhiteList() {
        WebViewActivity page = openWeb(activity, URL, true);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertTrue(WebTokenManager.isTokenValid());
        assertTrue(WhiteListComponent.loaded);
        ShadowWebView web = Shadows.shadowOf((TuyaWebview) page.findViewById(R.id.web_view));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(URL + "?_ty_themeColor="));
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("tuya-token"));
    }

    /** Only hosts in the white list's include get the login headers and the theme colour; banned beats include. */
    @Test
    public void whiteListDecidesWhatAPageGets() {
        WhiteListData data = new WhiteListData();
        data.include = Arrays.asList("smartapp\\.example");
        data.banned = Arrays.asList("bad\\.example");
        WhiteListCache.save(data);

        WebViewActivity page = openWeb(activity, URL, false);
        ShadowWebView web = Shadows.shadowOf((TuyaWebview) page.findViewById(R.id.web_view));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(URL + "?_ty_themeColor="));
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("tuya-token"));

        Pair<Boolean, Boolean> banned = UrlWhiteListMatcher.matchUrl(WhiteListCache.load(), "bad.example");
        assertEquals(Pair.create(false, false), banned);
        assertEquals(Pair.create(true, false), UrlWhiteListMatcher.matchUrl(WhiteListCache.load(), "other.example"));
    }
}

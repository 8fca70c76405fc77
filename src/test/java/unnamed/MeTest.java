package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /** Logs in as the demo user and opens the home shell on the "me" tab. */
    static Activity openMeTab() throws Exception {
        AppLauncher.newProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = AppLauncher.startAll(launch);
        ((android.widget.EditText) login.findViewById(R.id.et_account)).setText("demo@example.com");
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("demo1234");
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        Intent home = Shadows.shadowOf(login).getNextStartedActivity();
        home.putExtra("tab", "profile");
        Activity host = Robolectric.buildActivity(HostActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }

    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuBean bean = (MenuBean) list.getAdapter().getItem(i);
            titles.add(bean.isDivider() ? "-" : bean.getTitle());
        }
        return titles;
    }

    static int indexOf(ListView list, String title) {
        return titles(list).indexOf(title);
    }

    /** Clicks a row of the list and returns the intent of the screen it opens. */
    static Intent click(Activity activity, ListView list, int position) {
        list.performItemClick(list, position, position);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void meTabShowsMenuAndOpensSettings() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        assertNotNull(menu);
        assertTrue(menu.getAdapter() instanceof PersonalMenuAdapter);
        List<String> titles = titles(menu);
        assertTrue(titles.toString(), titles.contains("Home management"));
        assertTrue(titles.toString(), titles.contains("Message Center"));
        assertTrue(titles.toString(), titles.contains("Settings"));
        // 组与组之间有分隔行
        assertTrue(titles.contains("-"));
        Intent next = click(host, menu, indexOf(menu, "Settings"));
        assertEquals("com.tuya.smart.personal.base.activity.SettingActivity", next.getComponent().getClassName());
    }

    @Test
    public void settingsShowMenuAndLogoutReturnsToLogin() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Intent intent = click(host, menu, indexOf(menu, "Settings"));
        Activity setting = Robolectric.buildActivity(
                com.tuya.smart.personal.base.activity.SettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = setting.findViewById(R.id.lv_setting_menu);
        List<String> titles = titles(list);
        assertTrue(titles.toString(), titles.contains("Push Notifications"));
        assertTrue(titles.toString(), titles.contains("About"));
        assertTrue(titles.toString(), titles.contains("Clear Cache"));
        setting.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(setting).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.tuya.smart.login.base.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals(null, com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().getUser());
    }

    @Test
    public void networkDiagnosisPingsLoopbackFromSettings() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Activity setting = Robolectric.buildActivity(com.tuya.smart.personal.base.activity.SettingActivity.class,
                click(host, menu, indexOf(menu, "Settings"))).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = setting.findViewById(R.id.lv_setting_menu);
        Intent intent = click(setting, list, indexOf(list, "Network Diagnosis"));
        assertEquals("com.tuya.netdiagnosis.NetDiagnosisActivity", intent.getComponent().getClassName());
        Activity diagnosis = Robolectric.buildActivity(com.tuya.netdiagnosis.NetDiagnosisActivity.class, intent).setup().get();
        android.widget.TextView hostView = diagnosis.findViewById(R.id.net_diagnosis_host);
        assertEquals("127.0.0.1", hostView.getText().toString());
        diagnosis.findViewById(R.id.net_diagnosis_start).performClick();
        android.widget.TextView result = diagnosis.findViewById(R.id.net_diagnosis_result);
        for (int i = 0; i < 100 && "Checking...".contentEquals(result.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // 测试环境没有 ping 命令：结果为不可达
        assertEquals("Unreachable", result.getText().toString());
    }

    /** The cloud's services add a "More Services" row to the "me" tab; it lists them, recommended first. */
    @Test
    public void moreServicesRowListsTheCloudServices() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Intent intent = click(host, menu, indexOf(menu, "More Services"));
        assertEquals("com.tuya.smart.personal.base.activity.MoreServiceActivity", intent.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(
                com.tuya.smart.personal.base.activity.MoreServiceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, more.findViewById(R.id.tv_more_service_empty).getVisibility());
        assertTrue(FamilyTest.shows(more, "Recommended"));
        assertTrue(FamilyTest.shows(more, "Phone notifications"));
        assertTrue(FamilyTest.shows(more, "SMS notifications"));
    }

    /** A service of "More Services" opens its web page under its name with the user's web token: the cloud's host gets the login headers. */
    @Test
    public void moreServicesWebPageAsksForTheWebToken() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Activity more = FamilyTest.start(com.tuya.smart.personal.base.activity.MoreServiceActivity.class,
                click(host, menu, indexOf(menu, "More Services")));
        android.view.View row = FamilyTest.findText(more.getWindow().getDecorView(), "Phone notifications");
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        WebViewActivity page = FamilyTest.start(WebViewActivity.class, FamilyTest.nextStarted(more));
        assertEquals("Phone notifications", CameraPanelTest.text(page, R.id.hy_toolbar_title));

        assertTrue(WebTokenManager.isTokenValid());
        org.robolectric.shadows.ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("https://smartapp.example/service/call"));
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("tuya-token"));
    }

    /** An unread message in the cloud puts a dot on the "me" tab's Message Center row. */
    @Test
    public void unreadMessageDotsTheMessageCenterRow() throws Exception {
        Activity host = openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        assertTrue(((MenuBean) menu.getAdapter().getItem(indexOf(menu, "Message Center"))).isNeedShowRedDot());
    }

    @Test
    public void moreServicesAreGroupedRecommendedThenThirdParty() {
        ArrayList<com.tuya.smart.personal.base.bean.ThirdIntegrationBean> beans = new ArrayList<>();
        beans.add(service("a", "1", "https://a.example/x"));
        beans.add(service("b", "2", "https://b.example/y"));
        beans.add(service("c", "3", "https://c.example/z"));
        List<com.tuya.smart.personal.base.bean.ServiceBean> groups =
                new MoreServiceModelImpl().buildServiceList(RuntimeEnvironment.getApplication(), beans);
        assertEquals(2, groups.size());
        assertEquals("Recommended", groups.get(0).getTitle());
        assertEquals("b", groups.get(0).getList().get(0).getTitle());
        assertEquals("Third-party services", groups.get(1).getTitle());
        assertEquals("a", groups.get(1).getList().get(0).getTitle());
        // 组 3 不在列表里，单独取
        assertEquals("c", new MoreServiceModelImpl().findGroupThreeIntegration(beans).getRemark());
    }

    static com.tuya.smart.personal.base.bean.ThirdIntegrationBean service(String name, String group, String url) {
        com.tuya.smart.personal.base.bean.ThirdIntegrationBean bean = new com.tuya.smart.personal.base.bean.ThirdIntegrationBean();
        bean.setRemark(name);
        bean.setNameKey(name);
        bean.setGroup(group);
        bean.setUrl(url);
        bean.setIconShow("0");
        return bean;
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.family.activity.AddFamilyActivity;
import com.tuya.smart.family.activity.FamilyManageActivity;
import com.tuya.smart.family.activity.FamilyMemberActivity;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.activity.NoFamilyActivity;
import com.tuya.smart.home.sdk.CloudState;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.login.base.activity.LoginActivity;
import com.tuya.smart.personal.base.activity.AboutActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 从登录进入的首页框架出发：家庭与成员、邀请、家庭切换、卡片开关、注销账号、上传日志、推送通道、统计上报
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndAccountTest {

    /** Starts the app from the launcher, logs in as the demo user and returns the shell. */
    private static Activity loggedInShell() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return StartTest.shell(StartTest.login(StartTest.launch(), "demo@example.com", "demo1234"));
    }

    private static void tapTab(Activity shell, String title) {
        View view = FamilyTest.findText(shell.getWindow().getDecorView(), title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Me tab -> "Home management". */
    private static FamilyManageActivity homeManagement(Activity shell) {
        tapTab(shell, "Me");
        ListView menu = shell.findViewById(R.id.lv_personal_menu);
        return FamilyTest.start(FamilyManageActivity.class, MeTest.click(shell, menu, MeTest.indexOf(menu, "Home management")));
    }

    /** Home management, then the row (a home or "Create a home"); returns the page that opens. */
    private static <T extends Activity> T openFromHomeManagement(Activity shell, String row, Class<T> page) {
        FamilyManageActivity manage = homeManagement(shell);
        FamilyTest.click(manage, row);
        return FamilyTest.start(page, FamilyTest.nextStarted(manage));
    }

    @Test
    public void aHomeTheUserIsInvitedToWaitsToJoinInHomeManagement() throws Exception {
        View list = homeManagement(loggedInShell()).getWindow().getDecorView();
        View invited = (View) FamilyTest.findText(list, "Garden Flat").getParent();
        View joined = (View) FamilyTest.findText(list, "My Home").getParent();
        assertEquals("Waiting to join", ((TextView) invited.findViewById(R.id.family_manage_dealstatus_tv)).getText().toString());
        assertEquals(View.GONE, joined.findViewById(R.id.family_manage_dealstatus_tv).getVisibility());
    }

    private static List<String> switcherHomes(Activity shell) {
        shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.toolbar_left_title).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cloud(String field) throws Exception {
        Field f = CloudState.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(CloudState.get());
    }

    @Test
    public void removingTheOnlyHomeLeadsToTheInvitationAndJoiningIt() throws Exception {
        Activity shell = loggedInShell();
        FamilySettingActivity setting = openFromHomeManagement(shell, "My Home", FamilySettingActivity.class);
        FamilyTest.click(setting, "Remove home");
        assertTrue(setting.isFinishing());
        assertNull(FamilyTest.home("My Home"));

        // no joined home is left: the home tab opens the no-home page, which offers the invitation
        NoFamilyActivity noFamily = FamilyTest.start(NoFamilyActivity.class, FamilyTest.nextStarted(shell));
        assertTrue(FamilyTest.shows(noFamily, "You are invited to join the home Garden Flat"));
        FamilyTest.click(noFamily, "Join");
        assertTrue(noFamily.isFinishing());
        assertEquals(2, FamilyTest.home("Garden Flat").getHomeStatus());
        Activity home = StartTest.shell(FamilyTest.nextStarted(noFamily));
        assertTrue(HomeTest.texts(home.getWindow().getDecorView()).contains("Garden Flat"));
    }

    /** After joining Garden Flat, whose devices measure nothing, and switching to it, the dashboard drops My Home's values. */
    @Test
    public void switchingToAHomeWithoutSensorsDropsTheDashboardValues() throws Exception {
        Activity shell = loggedInShell();
        answerInvitation(DialogInterface.BUTTON_POSITIVE);
        View dashboard = shell.findViewById(com.tuya.smart.dashboard.view.classic.R.id.fl_dashboard);
        assertTrue(HomeTest.texts(dashboard).contains("Temperature"));
        int garden = switcherHomes(shell).indexOf("Garden Flat");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, garden, garden);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(HomeTest.texts(shell.getWindow().getDecorView()).contains("Garden Flat"));
        assertFalse(HomeTest.texts(dashboard).contains("Temperature"));
    }

    /** Answers the invitation dialog that came after login. */
    private static void answerInvitation(int button) {
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowAlertDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && "You are invited to join the home Garden Flat".equals(
                    String.valueOf(Shadows.shadowOf((AlertDialog) shown).getMessage()))) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theInvitationComesAfterLoginAndDecliningDropsIt() throws Exception {
        loggedInShell();
        answerInvitation(DialogInterface.BUTTON_NEGATIVE);
        assertNull(FamilyTest.home("Garden Flat"));
    }

    @Test
    public void aMemberLeavesAJoinedHome() throws Exception {
        Activity shell = loggedInShell();
        answerInvitation(DialogInterface.BUTTON_POSITIVE);
        FamilySettingActivity setting = openFromHomeManagement(shell, "Garden Flat", FamilySettingActivity.class);
        FamilyTest.click(setting, "Leave home");
        assertTrue(setting.isFinishing());
        assertNull(FamilyTest.home("Garden Flat"));
        assertEquals(1, FamilyTest.members(1002).size());
    }

    @Test
    public void theAdminAddsAMemberAndRemovesIt() throws Exception {
        Activity shell = loggedInShell();
        FamilySettingActivity setting = openFromHomeManagement(shell, "My Home", FamilySettingActivity.class);
        FamilyTest.click(setting, "Add member");
        Activity add = FamilyTest.start(com.tuya.smart.family.activity.AddMemberActivity.class, FamilyTest.nextStarted(setting));
        FamilyTest.findEdit(add.getWindow().getDecorView(), "Account").setText("alex@example.com");
        FamilyTest.click(add, "Add member");
        assertEquals(2, FamilyTest.members(1001).size());

        setting = openFromHomeManagement(shell, "My Home", FamilySettingActivity.class);
        FamilyTest.click(setting, "Alex  alex@example.com");
        Intent open = FamilyTest.nextStarted(setting);
        FamilyMemberActivity member = FamilyTest.start(FamilyMemberActivity.class, open);
        FamilyTest.click(member, "Remove member");
        Shadows.shadowOf(setting).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(member).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(1, FamilyTest.members(1001).size());
        // the home's settings stay open and list the members left
        assertFalse(setting.isFinishing());
        assertFalse(FamilyTest.shows(setting, "Alex  alex@example.com"));
    }

    @Test
    public void aHomeCreatedInHomeManagementIsInTheHomeTabSwitcher() throws Exception {
        Activity shell = loggedInShell();
        AddFamilyActivity add = openFromHomeManagement(shell, "Create a home", AddFamilyActivity.class);
        FamilyTest.findEdit(add.getWindow().getDecorView(), "Home name").setText("Lake Cabin");
        FamilyTest.click(add, "Save");

        tapTab(shell, "Home");
        assertTrue(HomeTest.texts(shell.getWindow().getDecorView()).contains("Desk Plug"));
        List<String> homes = switcherHomes(shell);
        assertTrue(homes.toString(), homes.contains("My Home"));
        assertTrue(homes.toString(), homes.contains("Lake Cabin"));
        assertFalse(homes.toString(), homes.contains("Garden Flat"));
    }

    private static View switchIcon(Activity shell, String cardId) {
        for (View view : shell.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == R.id.iv_dev_switch && view.getTag() instanceof HomeItemUIBean
                    && cardId.equals(((HomeItemUIBean) view.getTag()).getId())) {
                return view;
            }
        }
        throw new AssertionError("no switch icon on " + cardId);
    }

    @Test
    public void theCardSwitchIconTurnsThePlugOnAndTheLampsOff() throws Exception {
        // the event bus is process-wide: start without the home tabs of earlier tests
        Field subscribers = com.tuya.smart.android.base.TuyaEventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        for (Object subscriber : (List<?>) subscribers.get(com.tuya.smart.android.base.TuyaSmartSdk.getEventBus())) {
            if (subscriber instanceof DpControlPresenter) {
                com.tuya.smart.android.base.TuyaSmartSdk.getEventBus().unregister(subscriber);
            }
        }
        Activity shell = loggedInShell();
        View plug = switchIcon(shell, "dev-dev_plug_01");
        plug.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
        assertEquals(1, ((HomeItemUIBean) plug.getTag()).getSwitchStatus());

        // a group card: the group's switch goes to every lamp and comes back to the card
        View lamps = switchIcon(shell, "group-3001");
        lamps.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getGroupBean(3001).getDps().get("20"));
        assertEquals(2, ((HomeItemUIBean) lamps.getTag()).getSwitchStatus());
    }

    @Test
    public void deletingTheAccountLogsOutForGood() throws Exception {
        Activity account = AccountSecurityTest.openAccountPage();
        ListView list = account.findViewById(R.id.lv_account);
        list.performItemClick(list, MeTest.indexOf(list, "Delete account"), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(account.isFinishing());
        Intent next = FamilyTest.nextStarted(account);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        StartTest.login(login, "demo@example.com", "demo1234");
        assertFalse(login.isFinishing());
        assertEquals("Incorrect account or password", ((android.widget.TextView) login.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void aboutUploadsTheLogWithTheProblem() throws Exception {
        Activity host = MeTest.openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Activity setting = Robolectric.buildActivity(SettingActivity.class,
                MeTest.click(host, menu, MeTest.indexOf(menu, "Settings"))).setup().get();
        ListView settings = setting.findViewById(R.id.lv_setting_menu);
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                MeTest.click(setting, settings, MeTest.indexOf(settings, "About"))).setup().get();
        ListView list = about.findViewById(R.id.lv_about_menu);
        list.performItemClick(list, MeTest.indexOf(list, "Upload log"), 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD).get(0)).setText("The lamp does not answer");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Log uploaded", ShadowToast.getTextOfLatestToast());
        Field reports = com.tuya.loguploader.init.DotDog.class.getDeclaredField("REPORTS");
        reports.setAccessible(true);
        String report = String.valueOf(reports.get(null));
        assertTrue(report, report.contains("(13800000000)") && report.contains("The lamp does not answer"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loggingInRegistersThePushChannelWithTheCloud() throws Exception {
        loggedInShell();
        java.util.Map<String, String> tokens = cloud("pushTokens");
        for (int i = 0; i < 100 && tokens.get("umeng") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(tokens.get("umeng"));
    }

    @Test
    public void eventsAreUploadedToTheCloudAndLeaveTheLocalStore() throws Exception {
        loggedInShell();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        StatTest.drainDb();
        StatTest.drainDb();
        boolean sent = false;
        for (com.alibaba.fastjson.JSONObject row : HomeAndAccountTest.<List<com.alibaba.fastjson.JSONObject>>cloud("stats")) {
            sent |= "login_success".equals(row.getString("eventId")) && "ay1600000000001".equals(row.getString("uid"));
        }
        assertTrue(sent);
        assertFalse(StatTest.eventIds(0).contains("login_success"));
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity launch() throws Exception {
        AppLauncher.newProcess();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return AppLauncher.startAll(launch);
    }

    /** Logs in on the login screen; returns the intent of the screen it opens, or null. */
    static Intent login(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the home shell from this intent; the home tab first shows the notice page, whose button closes it. */
    static HostActivity shell(Intent home) {
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        Intent notice;
        do {
            notice = FamilyTest.nextStarted(shell);
        } while (notice.getComponent() == null || !com.tuya.smart.homepage.activity.UserTipsActivity.class.getName()
                .equals(notice.getComponent().getClassName()));
        Robolectric.buildActivity(com.tuya.smart.homepage.activity.UserTipsActivity.class, notice).setup().get()
                .findViewById(R.id.btn_notice).performClick();
        return shell;
    }

    /** Logs the demo user in through the SDK, as the login screen does, without opening a screen. */
    static void loginAsDemo() {
        TuyaHomeSdk.getUserInstance().loginWithEmail("86", "demo@example.com", "demo1234", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loggedOutStartLandsOnLogin() throws Exception {
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void rightPasswordReachesHomeShell() throws Exception {
        // 手机上已允许定位：首页有蓝牙设备时，没有定位权限就会请求它
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = launch();
        Intent next = login(login, "demo@example.com", "demo1234");
        assertEquals(HostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the shell opens on the home tab, which lists the devices of the state file's home
        Activity shell = shell(next);
        String texts = HomeTest.texts(shell.getWindow().getDecorView());
        assertTrue(texts, texts.contains("My Home"));
        assertTrue(texts, texts.contains("Desk Plug"));
        assertTrue(texts, texts.contains("Living Room Lamp"));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithError() throws Exception {
        Activity login = launch();
        assertEquals(null, login(login, "demo@example.com", "wrong-password"));
        assertFalse(login.isFinishing());
        assertEquals("Incorrect account or password", ((TextView) login.findViewById(R.id.tv_error)).getText().toString());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.login.base.activity.CountryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The region list (the countries the cloud serves), search, the pick comes back to login. */
    @Test
    public void regionPickReturnsCodeToLogin() throws Exception {
        Activity login = StartTest.launch();
        login.findViewById(R.id.tv_country).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), open.intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(CountryListActivity.class, open.intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView listView = (ListView) list.findViewById(R.id.lv_country);
        assertEquals(3, listView.getAdapter().getCount());

        ((EditText) list.findViewById(R.id.et_search)).setText("germ");
        ShadowLooper.idleMainLooper();
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Germany +49", listView.getAdapter().getItem(0));
        Shadows.shadowOf(listView).performItemClick(0);
        assertTrue(list.isFinishing());
        Intent result = Shadows.shadowOf(list).getResultIntent();
        assertEquals("49", result.getStringExtra("PHONE_CODE"));

        Shadows.shadowOf(login).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertEquals("Germany +49", ((TextView) login.findViewById(R.id.tv_country)).getText().toString());
    }

    /** The privacy and agreement links on login fetch the common config and open its web pages. */
    @Test
    public void privacyAndAgreementOpenTheirWebPages() throws Exception {
        Activity login = StartTest.launch();
        login.findViewById(R.id.tv_privacy).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = Shadows.shadowOf(login).getNextStartedActivity();
        assertNotNull(web);
        assertEquals("https://smartapp.example/privacy", web.getStringExtra("Uri"));
        assertEquals("Privacy Policy", web.getStringExtra("Title"));
        // it needs no login: the page opens before login
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://smartapp.example/privacy",
                Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        login.findViewById(R.id.tv_service_agreement).performClick();
        ShadowLooper.idleMainLooper();
        web = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals("https://smartapp.example/service-agreement", web.getStringExtra("Uri"));
    }

    /** The social logins come from their plugins; without app keys they are not offered, and the
     *  stand-in SDKs answer a sign-in with an error that the login shows. */
    @Test
    public void socialLoginNeedsKeysAndShowsSdkError() throws Exception {
        Activity login = StartTest.launch();
        assertEquals(android.view.View.GONE, login.findViewById(R.id.btn_facebook_login).getVisibility());
        assertEquals(android.view.View.GONE, login.findViewById(R.id.btn_twitter_login).getVisibility());

        com.tuya.smart.sociallogin_api.ITuyaFacebookLogin facebook = SocialLoginProvider.getFacebookLogin();
        assertNotNull(facebook);
        assertFalse(facebook.isAvailable(login));
        facebook.login(login, "1");
        ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Facebook login is not available"));

        com.tuya.smart.sociallogin_api.ITuyaTwitterLogin twitter = SocialLoginProvider.getTwitterLogin();
        assertNotNull(twitter);
        twitter.login(login, "1");
        ShadowLooper.idleMainLooper();
        assertEquals("Login failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}

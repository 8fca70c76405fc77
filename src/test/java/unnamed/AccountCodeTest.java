package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.activity.AccountInputActivity;
import com.tuya.smart.login.base.activity.VerifyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountCodeTest {

    /** The cloud stand-in has no SMS channel: it writes the code it sends to the log. */
    static String lastLoggedCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg != null && msg.startsWith("verification code for ")) {
                return msg.substring(msg.lastIndexOf(": ") + 2);
            }
        }
        return null;
    }

    static Intent next(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens "bind_cellphone_change" the way the "me" page does, asks for a code for the typed phone. */
    private Intent verifyIntent;

    private Activity[] askForCode(String phone) throws Exception {
        Activity host = MeTest.openMeTab();
        SchemeNavigator.openScheme(host, UrlBuilder.buildUrl("bind_cellphone_change"));
        ShadowLooper.idleMainLooper();
        Intent open = next(host);
        assertEquals(AccountInputActivity.class.getName(), open.getComponent().getClassName());
        Activity input = Robolectric.buildActivity(AccountInputActivity.class, open).setup().get();
        assertFalse(((TextView) input.findViewById(R.id.tv_country)).getText().toString().isEmpty());
        ((EditText) input.findViewById(R.id.et_phone)).setText(phone);
        input.findViewById(R.id.btn_get_code).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult verify = Shadows.shadowOf(input).getNextStartedActivityForResult();
        assertNotNull(verify);
        assertEquals(1001, verify.requestCode);
        verifyIntent = verify.intent;
        Activity code = Robolectric.buildActivity(VerifyCodeActivity.class, verify.intent).setup().get();
        return new Activity[]{input, code, host};
    }

    /** Ask for a code, enter the code the cloud sent, the phone is bound and comes back to the caller. */
    @Test
    public void bindPhoneWithSentCode() throws Exception {
        Activity[] pages = askForCode("15500001111");
        Activity input = pages[0];
        Activity code = pages[1];
        String sent = lastLoggedCode();
        assertNotNull(sent);
        ((EditText) code.findViewById(R.id.et_code)).setText(sent);
        code.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15500001111", TuyaHomeSdk.getUserInstance().getUser().getMobile());
        assertEquals("Phone number bound", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(code).getResultCode());

        // the input page hands the phone back to whoever opened it
        Shadows.shadowOf(input).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(input.isFinishing());
        assertEquals("15500001111", Shadows.shadowOf(input).getResultIntent().getStringExtra("phone"));
    }

    /** A wrong code shows the presenter's error and binds nothing. */
    @Test
    public void wrongCodeShowsErrorAndKeepsPhone() throws Exception {
        Activity[] pages = askForCode("15500002222");
        Activity code = pages[1];
        ((EditText) code.findViewById(R.id.et_code)).setText("x");
        code.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertEquals("13800000000", TuyaHomeSdk.getUserInstance().getUser().getMobile());
    }

    /** Asking again starts the countdown; the button comes back when it ends, and only the newest code binds. */
    @Test
    public void resendStartsCountdown() throws Exception {
        Activity[] pages = askForCode("15500003333");
        Activity code = pages[1];
        String first = lastLoggedCode();
        TextView again = code.findViewById(R.id.tv_countdown);
        again.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isEnabled());
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(again.getText().toString().startsWith("Resend ("));
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(again.isEnabled());
        assertEquals("Get verification code", again.getText().toString());

        String second = lastLoggedCode();
        if (!second.equals(first)) {
            ((EditText) code.findViewById(R.id.et_code)).setText(first);
            code.findViewById(R.id.btn_confirm).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) code.findViewById(R.id.et_code)).setText(second);
        code.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15500003333", TuyaHomeSdk.getUserInstance().getUser().getMobile());
    }
}

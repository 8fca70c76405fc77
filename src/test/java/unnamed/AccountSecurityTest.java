package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.login.base.activity.VerifyCodeActivity;
import com.tuya.smart.personal.base.activity.AccountAndSafetyActivity;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuya.smart.personal.base.activity.info.AccountVertifyActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /** Me tab -> personal info -> "Account and security" (route account_and_safety). */
    static Activity openAccountPage() throws Exception {
        Activity host = MeTest.openMeTab();
        host.findViewById(R.id.tv_nick_name).performClick();
        ShadowLooper.idleMainLooper();
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = info.findViewById(R.id.lv_personal_info);
        Intent open = MeTest.click(info, list, MeTest.indexOf(list, "Account and security"));
        assertNotNull(open);
        assertEquals(AccountAndSafetyActivity.class.getName(), open.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountAndSafetyActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return account;
    }

    /** The menu, then change of password: verify the account with a code sent to the phone. */
    @Test
    public void changePasswordVerifiesAccountWithCode() throws Exception {
        Activity account = openAccountPage();
        ListView list = account.findViewById(R.id.lv_account);
        int phoneRow = MeTest.indexOf(list, "Phone number");
        assertTrue(phoneRow >= 0);
        assertEquals("13800000000", String.valueOf(((MenuBean) list.getAdapter().getItem(phoneRow)).getSubTitle()));
        assertTrue(MeTest.indexOf(list, "Region") >= 0);
        assertTrue(MeTest.indexOf(list, "Delete account") >= 0);

        Intent vertify = MeTest.click(account, list, MeTest.indexOf(list, "Change login password"));
        assertEquals(AccountVertifyActivity.class.getName(), vertify.getComponent().getClassName());
        Activity vertifyPage = Robolectric.buildActivity(AccountVertifyActivity.class, vertify).setup().get();
        assertTrue(((TextView) vertifyPage.findViewById(R.id.tv_account_vertify)).getText().toString().contains("13800000000"));

        // "change_password" opens the code page, which asks the cloud for a code at once
        vertifyPage.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        Intent codeIntent = AccountCodeTest.next(vertifyPage);
        assertEquals(VerifyCodeActivity.class.getName(), codeIntent.getComponent().getClassName());
        Activity code = Robolectric.buildActivity(VerifyCodeActivity.class, codeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        String sent = AccountCodeTest.lastLoggedCode();
        assertNotNull(sent);
        assertFalse(code.findViewById(R.id.tv_countdown).isEnabled());

        ((EditText) code.findViewById(R.id.et_code)).setText(sent);
        code.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Verification code confirmed", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isFinishing());
    }

    /** A wrong code on the password check shows the cloud's error and keeps the page. */
    @Test
    public void wrongCodeOnPasswordCheck() throws Exception {
        Activity account = openAccountPage();
        ListView list = account.findViewById(R.id.lv_account);
        Intent vertify = MeTest.click(account, list, MeTest.indexOf(list, "Change login password"));
        Activity vertifyPage = Robolectric.buildActivity(AccountVertifyActivity.class, vertify).setup().get();
        vertifyPage.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        Activity code = Robolectric.buildActivity(VerifyCodeActivity.class, AccountCodeTest.next(vertifyPage)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) code.findViewById(R.id.et_code)).setText("x");
        code.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.avs.api.AvsLoginListener;
import com.tuya.smart.avs.login.ui.AvsLoginEmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AvsLoginTest {

    /** The Alexa account link opens Amazon's login page; Amazon's login is refused here and the listener hears it. */
    @Test
    public void alexaLinkReachesTheLoginPageAndHearsTheRefusal() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        AvsLoginManager.INSTANCE.requestAvsLogin(from, "echo_dot", "SN-001", "challenge-1", new AvsLoginListener() {
            @Override
            public void onError(int code, String errorMsg) {
                heard.append("error:").append(errorMsg);
            }

            @Override
            public void onResult(String authCode, String callBackUrl, String clientId, String accessToken, String refreshToken) {
                heard.append("result");
            }

            @Override
            public void onCancel() {
                heard.append("cancel");
            }
        });
        Intent page = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(AvsLoginEmptyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("SN-001", page.getStringExtra("key_avs_login_serial_number"));

        AvsLoginEmptyActivity login = Robolectric.buildActivity(AvsLoginEmptyActivity.class, page).setup().get();
        assertTrue(heard.toString(), heard.toString().startsWith("error:"));
        assertTrue(login.isFinishing());
    }
}

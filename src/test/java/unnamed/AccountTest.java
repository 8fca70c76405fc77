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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Job 2: the region list (local list when the cloud is offline), search, the pick comes back to login. */
    @Test
    public void regionPickReturnsCodeToLogin() throws Exception {
        Activity login = StartTest.launch();
        login.findViewById(R.id.tv_country).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), open.intent.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(CountryListActivity.class, open.intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView listView = (ListView) list.findViewById(R.id.lv_country);
        assertTrue(listView.getAdapter().getCount() > 100);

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
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PairingChangeWayTest {

    /** The reset page's "change mode" popup lists the type's link modes, the current one ticked; picking the
     *  hotspot mode switches the page to the hotspot guide. */
    @Test
    public void changeWayPopupSwitchesToTheHotspotGuide() {
        PairingEzTest.loginAndToken("p_smart_plug");
        DeviceConfigCache.setDeviceTypeConfig(PairingWifiEntryTest.plugType(false));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceResetActivity.Companion.startWithLinkMode(from, ConfigType.EZ.getType());
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        DeviceResetActivity reset = Robolectric.buildActivity(DeviceResetActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        reset.findViewById(R.id.tvChange).performClick();
        RecyclerView modes = (RecyclerView) Shadows.shadowOf(reset.getApplication()).getLatestPopupWindow().getContentView();
        modes.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        modes.layout(0, 0, 720, 1280);
        assertEquals(2, modes.getChildCount());
        assertEquals("Hotspot", ((TextView) modes.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, modes.getChildAt(0).findViewById(R.id.ivHook).getVisibility());
        assertEquals(View.INVISIBLE, modes.getChildAt(1).findViewById(R.id.ivHook).getVisibility());

        modes.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The light blinks slowly", ((TextView) reset.findViewById(R.id.tvConfirmDesc)).getText().toString());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class Pairing10CatalogScreenTest {

    /**
     * The home page's add button opens config_device; the cloud's catalogue lists its categories and the first one's
     * device types; a pick opens the type's first link mode, whose page shows the cloud's guide text.
     */
    @Test
    public void addButtonOpensTheCatalogueAndAPickOpensTheEzPage() {
        PairingEzTest.loginAndToken(null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new HomeRouterPresenter(home).gotoConfigDevice();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(ConfigAllDMSActivity.class.getName(), open.getComponent().getClassName());

        ConfigAllDMSActivity page = Robolectric.buildActivity(ConfigAllDMSActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView left = (RecyclerView) page.findViewById(R.id.rv_config_all_dms_rv_left);
        RecyclerView right = (RecyclerView) page.findViewById(R.id.rv_config_all_dms_rv_right);
        layout(left);
        layout(right);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(5, left.getAdapter().getItemCount());
        assertEquals("Electrical", ((TextView) left.getChildAt(0).findViewById(R.id.tv_config_left_item)).getText().toString());
        assertEquals("Gateways", ((TextView) left.getChildAt(4).findViewById(R.id.tv_config_left_item)).getText().toString());
        // the title, then the state's pairable plugs
        assertEquals(3, right.getAdapter().getItemCount());
        assertEquals("Electrical", ((TextView) right.getChildAt(0).findViewById(R.id.tv_config_type_name_text)).getText().toString());
        View plugItem = right.getChildAt(1);
        assertEquals("Smart Plug", ((TextView) plugItem.findViewById(R.id.tv_config_right_item)).getText().toString());

        plugItem.performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeviceEzConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Smart Plug", DeviceConfigCache.getDeviceTypeConfig().getName());
        DeviceEzConfigActivity ez = Robolectric.buildActivity(DeviceEzConfigActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Power on the device and make sure the indicator blinks quickly",
                ((TextView) ez.findViewById(R.id.tv_config_device_tip)).getText().toString());
        ez.getWindowManager().removeViewImmediate(ez.getWindow().getDecorView());
    }

    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

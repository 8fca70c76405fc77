package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingCatalogScreenTest {

    /**
     * The home page's add button opens config_device; the cloud's catalogue lists its categories and the first one's
     * device types; a pick opens the new Wi-Fi page (switched on in the app's config), and the
     * guide pages read the cloud's texts for the link mode.
     */
    @Test
    public void addButtonOpensTheCatalogueAndAPickOpensTheNewWifiPage() {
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
        assertEquals(WorkWifiChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Smart Plug", DeviceConfigCache.getDeviceTypeConfig().getName());
        assertEquals("Power on the device and make sure the indicator blinks quickly",
                new ConfigGuideModel(page, ConfigType.EZ).getTip());
    }

    /** The catalogue's view as the presenter fills it. */
    static class CatalogueView implements IDeviceTypeView {
        List<String> names = new ArrayList<>();
        List<GrideData> grid = new ArrayList<>();
        List<String> toasts = new ArrayList<>();

        public void showNoticeDialog(String failedAPModels) {
        }

        public void updateParentNames(List<String> parentNames) {
            names = new ArrayList<>(parentNames);
        }

        public void updateGridData(List<GrideData> gridData) {
            grid = new ArrayList<>(gridData);
        }

        public void openGuidePage(List<DeviceConfigGuideBean> list) {
        }

        public void showToast(String msg) {
            toasts.add(msg);
        }

        public void finishActivity() {
        }
    }

    /** A tap on another category loads its device types from the cloud; the wired gateway opens its cable page. */
    @Test
    public void anotherCategoryLoadsItsTypesAndTheGatewayOpensItsWiredPage() {
        PairingEzTest.loginAndToken(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CatalogueView view = new CatalogueView();
        DeviceTypePresenter presenter = new DeviceTypePresenter(activity, view);
        presenter.loadCategories();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Electrical", "Lighting", "Sensors", "Cameras", "Gateways"), view.names);

        presenter.loadLevelTwo(4);
        ShadowLooper.idleMainLooper();
        assertEquals(3, view.grid.size()); // the title, the Zigbee gateway and the mesh gateway
        assertEquals("Gateways", view.grid.get(0).getTitle());
        CategoryLevelThirdBean gateway = view.grid.get(1).getCategoryLevelThirdBean();
        assertEquals("Zigbee Gateway", gateway.getName());
        assertTrue(view.toasts.isEmpty());

        presenter.startConfig(gateway);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceWcConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Connect the gateway to the router with a cable and power it on",
                new ConfigGuideModel(activity, ConfigType.WN).getTip());
    }

    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelOneBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelTwoBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class Pairing10CatalogScreenTest {

    /** The home page's add button opens config_device; offline, the page shows the saved catalogue; a pick opens the new Wi-Fi page (switched on in the app's config). */
    @Test
    public void addButtonOpensTheCatalogueAndAPickOpensTheNewWifiPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // 上次成功加载时保存的分类（Business 离线时的回退）
        CategoryLevelOneBean electrical = new CategoryLevelOneBean();
        electrical.setName("Electrical");
        electrical.setLevel1Code("dg");
        CategoryLevelOneBean lighting = new CategoryLevelOneBean();
        lighting.setName("Lighting");
        lighting.setLevel1Code("zm");
        AppCacheUtil.saveCache(home, Arrays.asList(electrical, lighting), "category_level_1");
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzTip("Make sure the light blinks quickly");
        CategoryLevelThirdBean plug = new CategoryLevelThirdBean();
        plug.setName("Smart Plug");
        plug.setDisplay(display);
        plug.setLinkModeTypes(Arrays.asList(ConfigType.EZ.getType(), ConfigType.AP.getType()));
        CategoryLevelTwoBean sockets = new CategoryLevelTwoBean();
        sockets.setName("Socket");
        sockets.setTagCode("socket");
        sockets.setLevel3Items(Arrays.asList(plug));
        AppCacheUtil.saveCache(home, Arrays.asList(sockets), "level_2_default_dg");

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
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("Electrical", ((TextView) left.getChildAt(0).findViewById(R.id.tv_config_left_item)).getText().toString());
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("Socket", ((TextView) right.getChildAt(0).findViewById(R.id.tv_config_type_name_text)).getText().toString());
        View plugItem = right.getChildAt(1);
        assertEquals("Smart Plug", ((TextView) plugItem.findViewById(R.id.tv_config_right_item)).getText().toString());

        plugItem.performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WorkWifiChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Smart Plug", DeviceConfigCache.getDeviceTypeConfig().getName());
    }

    private static void layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}

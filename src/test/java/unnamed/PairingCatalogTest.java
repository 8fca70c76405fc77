package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.view.IDeviceTypeView;
import com.tuya.smart.deviceconfig.wired.activity.DeviceWcConfigActivity;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PairingCatalogTest {

    private static CategoryLevelThirdBean pickedType() {
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzTip("Make sure the light blinks quickly");
        display.setEzAddBtText("Confirm the light blinks quickly");
        display.setEzHelpUrl("https://help.example/ez");
        display.setApTip("Make sure the light blinks slowly");
        CategoryLevelThirdBean bean = new CategoryLevelThirdBean();
        bean.setName("Smart Plug");
        bean.setDisplay(display);
        return bean;
    }

    /** The link-mode page of the picked device type shows that type's EZ texts. */
    @Test
    public void ezPageShowsThePickedTypesEzGuide() {
        DeviceConfigCache.setDeviceTypeConfig(pickedType());
        ConfigGuideModel model = new ConfigGuideModel(RuntimeEnvironment.getApplication(), ConfigType.EZ);
        assertEquals("Make sure the light blinks quickly", model.getTip());
        assertEquals("Confirm the light blinks quickly", model.getAddButtonText());
        assertEquals("https://help.example/ez", model.getHelpUrl());
    }

    /** The AP page of the same type shows the AP texts, not the EZ ones. */
    @Test
    public void apPageShowsTheApGuide() {
        DeviceConfigCache.setDeviceTypeConfig(pickedType());
        ConfigGuideModel model = new ConfigGuideModel(RuntimeEnvironment.getApplication(), ConfigType.AP);
        assertEquals("Make sure the light blinks slowly", model.getTip());
        assertNull(model.getHelpUrl());
    }

    /** Without a picked type the page has no texts. */
    @Test
    public void noPickedTypeGivesEmptyGuide() {
        DeviceConfigCache.setDeviceTypeConfig(null);
        ConfigGuideModel model = new ConfigGuideModel(RuntimeEnvironment.getApplication(), ConfigType.EZ);
        assertNull(model.getTip());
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CatalogueView view = new CatalogueView();
        DeviceTypePresenter presenter = new DeviceTypePresenter(activity, view);
        presenter.loadCategories();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Electrical", "Lighting", "Sensors", "Cameras", "Gateways"), view.names);

        presenter.loadLevelTwo(4);
        ShadowLooper.idleMainLooper();
        assertEquals(2, view.grid.size());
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
}

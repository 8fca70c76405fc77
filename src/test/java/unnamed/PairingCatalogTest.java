package unnamed;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
}

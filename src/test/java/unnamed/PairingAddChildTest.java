package unnamed;

import android.app.Activity;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.wired.view.IAddChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingAddChildTest {

    /**
     * The older twin of the sub-device help list (CategoryPresenter): it asks the cloud for the gateway's
     * sub-device types by capability and shows them.
     */
    @Test
    public void childCategoriesComeFromTheCloud() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> toasts = new ArrayList<>();
        final List<List<CategoryLevelThirdBean>> shown = new ArrayList<>();
        AddChildDevPresenter presenter = new AddChildDevPresenter(page, new IAddChild.IAddChildDevView() {
            @Override
            public void showCategories(List<CategoryLevelThirdBean> categories) {
                shown.add(categories);
            }

            @Override
            public void showToast(String message) {
                toasts.add(message);
            }
        });
        presenter.loadChildDevices(1 << 12);
        assertTrue(LoadingDialog2.isShowing());
        ShadowLooper.idleMainLooper();

        assertTrue(toasts.isEmpty());
        assertEquals(1, shown.size());
        assertEquals("Temperature Sensor", shown.get(0).get(0).getName());
        assertEquals(1, shown.get(0).size());
        assertFalse(LoadingDialog2.isShowing());
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 云台页的“购买云存储”：先问云存储商城的域名（CameraCloudPresenter.loadCloudUrls），拿不到则提示网络不可用
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudStoreTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    @Test
    public void buyingCloudStorageWithoutTheStoreDomainSaysTheNetworkIsUnavailable() {
        CameraPanelActivity panel = CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_01"), CameraPanelActivity.class);

        panel.findViewById(R.id.cloud_platform_storage).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.fragment_cloud_platform_storage_layout).getVisibility());
        panel.findViewById(R.id.btn_purchase).performClick();
        // 请求中购买按钮不可点；云端不可用：没有商城地址
        assertFalse(panel.findViewById(R.id.btn_purchase).isEnabled());
        ShadowLooper.idleMainLooper();
        assertEquals("The service is not available right now. Please check the network.", ShadowToast.getTextOfLatestToast());
    }
}

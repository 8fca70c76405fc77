package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsDevIconTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 首页会选出当前家庭（管理员才能改图标）
        FamilyTest.selectCurrentHome();
    }

    private static int row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The device's more page: "Device image" → album → crop → uploaded and saved as the device's icon. */
    @Test
    public void deviceImageRowUploadsTheCroppedPictureAsTheIcon() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PanelMoreActivity page = PanelMoreTest.openPlugMore(activity);
        ListView list = page.findViewById(R.id.lv_panel_more);
        String title = page.getString(R.string.ty_activator_dev_img);
        int i = row(list, title);
        list.performItemClick(list, i, i);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(2, crop.requestCode);

        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Shadows.shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        String icon = null;
        for (int n = 0; n < 100; n++) {
            ShadowLooper.idleMainLooper();
            icon = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getIconUrl();
            if (icon != null && icon.startsWith("https://storage.cloud.invalid/dev_plug_01")) {
                break;
            }
            Thread.sleep(50);
        }
        assertTrue(icon, icon.startsWith("https://storage.cloud.invalid/dev_plug_01"));
        ShadowLooper.idleMainLooper();
        // 菜单刷新后显示新图标
        MenuBean bean = (MenuBean) list.getAdapter().getItem(row(list, title));
        assertEquals(icon, String.valueOf(bean.getSubTitle()));
        page.finish();
    }

    /** A crop that brings back no picture is refused with a toast; nothing is uploaded. */
    @Test
    public void cropWithoutPictureKeepsTheIcon() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String before = TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getIconUrl();
        Intent open = new Intent(activity, PanelMoreActivity.class);
        open.putExtra("extra_panel_more_type", 2);
        open.putExtra("extra_panel_dev_id", "dev_plug_01");
        open.putExtra("extra_panel_name", "Desk Plug");
        PanelMoreActivity page = Robolectric.buildActivity(PanelMoreActivity.class, open).setup().get();
        ListView list = page.findViewById(R.id.lv_panel_more);
        int i = row(list, page.getString(R.string.ty_activator_dev_img));
        list.performItemClick(list, i, i);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(page).getNextStartedActivityForResult();
        Shadows.shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.image_load_failure), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getIconUrl());
        page.finish();
    }
}

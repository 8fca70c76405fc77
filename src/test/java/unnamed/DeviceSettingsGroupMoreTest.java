package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.rnplugin.tyrcttopbar.TYRCTTopBar;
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsGroupMoreTest {

    private Activity activity;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 首页会选出当前家庭
        FamilyTest.selectCurrentHome();
    }

    /** 群组面板顶栏的“更多”：打开群组的更多页（GroupMorePresenter2） */
    private PanelMoreActivity openGroupMore() throws Exception {
        PanelOpenTest.panelService().goPanel(activity, TuyaHomeSdk.getDataInstance().getGroupBean(3001), true);
        RnPanelActivity panel = Robolectric.buildActivity(RnPanelActivity.class, PanelOpenTest.nextStarted(activity)).setup().get();
        TYRCTTopBar topBar = new TYRCTTopBar(panel.getReactContext());
        Method create = ViewManager.class.getDeclaredMethod("createViewInstance", ThemedReactContext.class);
        create.setAccessible(true);
        Toolbar toolbar = (Toolbar) create.invoke(topBar,
                new ThemedReactContext((ReactApplicationContext) panel.getReactContext(), panel));
        topBar.setShowRightMenu(toolbar, true);
        toolbar.getMenu().performIdentifierAction(R.id.action_panel_more, 0);
        Intent more = PanelOpenTest.nextStarted(panel);
        assertEquals(PanelMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(3001L, more.getLongExtra("extra_panel_group_id", -1));
        return Robolectric.buildActivity(PanelMoreActivity.class, more).setup().get();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static void clickRow(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    @Test
    public void groupMoreShowsTheGroupMenuAndDismissesTheGroup() throws Exception {
        PanelMoreActivity more = openGroupMore();
        List<String> titles = titles((ListView) more.findViewById(R.id.lv_panel_more));
        assertTrue(titles.toString(), titles.contains(more.getString(R.string.group_edit_devices)));
        assertTrue(titles.toString(), titles.contains(more.getString(R.string.ty_panel_share_group)));

        Button dismiss = more.findViewById(R.id.btn_panel_more_group);
        assertEquals(more.getString(R.string.group_no_device_dismiss), dismiss.getText().toString());
        dismiss.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(3001));
        assertTrue(more.isFinishing());
    }

    @Test
    public void renameFromTheMoreMenuRenamesTheGroup() throws Exception {
        PanelMoreActivity more = openGroupMore();
        clickRow((ListView) more.findViewById(R.id.lv_panel_more), more.getString(R.string.group_rename));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) Shadows.shadowOf(dialog).getView();
        input.setText("Hall Lamps");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hall Lamps", TuyaHomeSdk.getDataInstance().getGroupBean(3001).getName());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        PanelMoreActivity more = openGroupMore();
        clickRow((ListView) more.findViewById(R.id.lv_panel_more), more.getString(R.string.group_rename));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("All Lamps", TuyaHomeSdk.getDataInstance().getGroupBean(3001).getName());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void headerOpensGroupInfoWhosePositionRowMovesTheGroup() throws Exception {
        PanelMoreActivity more = openGroupMore();
        TextView header = more.findViewById(R.id.rl_panel_edit_device_rl);
        assertEquals("All Lamps", header.getText().toString());
        header.performClick();
        Intent infoIntent = PanelOpenTest.nextStarted(more);
        assertEquals(DevInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        DevInfoActivity info = Robolectric.buildActivity(DevInfoActivity.class, infoIntent).setup().get();
        ListView list = info.findViewById(R.id.lv_dev_info);
        assertTrue(titles(list).toString(), titles(list).contains(info.getString(R.string.group_position)));

        clickRow(list, info.getString(R.string.group_position));
        Intent pick = PanelOpenTest.nextStarted(info);
        assertEquals(ConfigPositionActivity.class.getName(), pick.getComponent().getClassName());
        ConfigPositionActivity position = Robolectric.buildActivity(ConfigPositionActivity.class, pick).setup().get();
        ListView rooms = position.findViewById(R.id.lv_config_position);
        List<RoomBean> homeRooms = TuyaHomeSdk.getDataInstance().getHomeRoomList(FamilyHomeIds.getCurrentHomeId());
        RoomBean target = homeRooms.get(homeRooms.size() - 1);
        rooms.performItemClick(null, homeRooms.size() - 1, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(target.getRoomId(), TuyaHomeSdk.getDataInstance().getGroupRoomBean(3001).getRoomId());
        assertTrue(position.isFinishing());
    }

    /** The more page's own "Device image" row: the cropped picture is uploaded and the row shows the new icon. */
    @Test
    public void groupImageFromTheMorePageBecomesTheGroupIcon() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PanelMoreActivity more = openGroupMore();
        ListView list = more.findViewById(R.id.lv_panel_more);
        clickRow(list, more.getString(R.string.ty_activator_dev_img));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(more).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Shadows.shadowOf(more).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertUploadedIconShown(more, list);
    }

    /** Group info: "Device image" -> album -> crop; the picture is uploaded and becomes the group's icon. */
    @Test
    public void groupImageIsUploadedAsTheGroupIcon() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PanelMoreActivity more = openGroupMore();
        more.findViewById(R.id.rl_panel_edit_device_rl).performClick();
        DevInfoActivity info = Robolectric.buildActivity(DevInfoActivity.class, PanelOpenTest.nextStarted(more)).setup().get();
        ListView list = info.findViewById(R.id.lv_dev_info);
        clickRow(list, info.getString(R.string.ty_activator_dev_img));
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());

        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        Shadows.shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertUploadedIconShown(info, list);
    }

    /** Waits for the upload to become the group's icon, then the page's "Device image" row shows it. */
    private static void assertUploadedIconShown(Activity page, ListView list) throws InterruptedException {
        String icon = null;
        for (int n = 0; n < 100 && (icon == null || !icon.startsWith("https://storage.cloud.invalid/")); n++) {
            ShadowLooper.idleMainLooper();
            icon = TuyaHomeSdk.getDataInstance().getGroupBean(3001).getIconUrl();
            Thread.sleep(50);
        }
        assertTrue(icon, icon.startsWith("https://storage.cloud.invalid/"));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuBean bean = (MenuBean) list.getAdapter().getItem(i);
            if (page.getString(R.string.ty_activator_dev_img).equals(bean.getTitle())) {
                assertEquals(icon, String.valueOf(bean.getSubTitle()));
            }
        }
    }
}

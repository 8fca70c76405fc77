package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.tuya.smart.sharedevice.ui.DevShareEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelShareTest {

    private Activity from;
    // 事件总线是静态的：测试结束时关掉打开的页面
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closePages() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private DevShareEditActivity open(String target, Bundle bundle) {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, target, bundle));
        Intent open = PanelOpenTest.nextStarted(from);
        assertEquals(DevShareEditActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DevShareEditActivity> controller = Robolectric.buildActivity(DevShareEditActivity.class, open).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private AddNewPersonShareActivity addPerson(DevShareEditActivity page, String account) {
        page.findViewById(R.id.btn_share_add).performClick();
        Intent add = PanelOpenTest.nextStarted(page);
        assertEquals(AddNewPersonShareActivity.class.getName(), add.getComponent().getClassName());
        AddNewPersonShareActivity person = Robolectric.buildActivity(AddNewPersonShareActivity.class, add).setup().get();
        ((EditText) person.findViewById(R.id.et_share_account)).setText(account);
        person.findViewById(R.id.btn_share_confirm).performClick();
        ShadowLooper.idleMainLooper();
        return person;
    }

    /** Route dev_share_edit: share the device with an account, see it listed, then stop sharing. */
    @Test
    public void shareADeviceWithAnAccountAndRemoveIt() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", "dev_plug_01");
        DevShareEditActivity page = open("dev_share_edit", bundle);
        ListView list = page.findViewById(R.id.lv_share_users);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_share_empty).getVisibility());

        AddNewPersonShareActivity person = addPerson(page, "friend@example.com");
        assertTrue(person.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("friend@example.com", list.getAdapter().getItem(0));

        list.performItemClick(list, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Sharing with one's own account is refused; the page stays open. */
    @Test
    public void sharingWithYourselfIsRefused() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", "dev_plug_01");
        DevShareEditActivity page = open("dev_share_edit", bundle);
        AddNewPersonShareActivity person = addPerson(page, "demo@example.com");
        assertFalse(person.isFinishing());
        assertEquals("You cannot share with yourself", ShadowToast.getTextOfLatestToast());
    }

    /** Route group_share_edit: share the group with an account, see it listed, then stop sharing. */
    @Test
    public void shareAGroupWithAnAccountAndRemoveIt() {
        Bundle bundle = new Bundle();
        bundle.putLong("intent_groupid", 3001L);
        DevShareEditActivity page = open("group_share_edit", bundle);
        ListView list = page.findViewById(R.id.lv_share_users);
        assertEquals(0, list.getAdapter().getCount());

        AddNewPersonShareActivity person = addPerson(page, "friend@example.com");
        assertTrue(person.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("friend@example.com", list.getAdapter().getItem(0));

        list.performItemClick(list, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A group shared with me: its more page offers removing the share, which drops the group. */
    @Test
    public void removingASharedGroupDropsIt() {
        TuyaHomeSdk.getDataInstance().getGroupBean(3001L).setShare(true);
        Bundle extras = new Bundle();
        extras.putString("action", "gotoPanelMore");
        extras.putInt("extra_panel_more_type", 3);
        extras.putLong("extra_panel_group_id", 3001L);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(from, "panelAction", extras));
        ActivityController<PanelMoreActivity> controller =
                Robolectric.buildActivity(PanelMoreActivity.class, PanelOpenTest.nextStarted(from)).setup();
        opened.add(controller);
        Button remove = controller.get().findViewById(R.id.btn_panel_more_group);
        assertEquals(controller.get().getString(R.string.ty_share_delete), remove.getText().toString());
        remove.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(3001L));
        assertTrue(controller.get().isFinishing());
    }
}

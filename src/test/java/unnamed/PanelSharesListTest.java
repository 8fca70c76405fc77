package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sharedevice.ui.AddShareDevicesActivity;
import com.tuya.smart.sharedevice.ui.SharedReceivedActivity;
import com.tuya.smart.sharedevice.ui.UserShareDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelSharesListTest {

    private Activity from;

    @Before
    public void loginAndOpenAPage() throws Exception {
        PanelOpenTest.launchAndLogin();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A device Lily shares with me is on the home tab; route friend lists her, and her share's detail the device. */
    @Test
    public void friendRouteShowsTheSharesReceived() throws Exception {
        // logged in: the shell, once its notice is closed
        HostActivity shell = StartTest.shell(new Intent());
        assertTrue(HomeTest.texts(shell.getWindow().getDecorView()).contains("Lily's Air Monitor"));
        new HomeRouterPresenter(shell).gotoShareFriend(1001);
        Intent open = PanelOpenTest.nextStarted(shell);
        assertEquals(SharedReceivedActivity.class.getName(), open.getComponent().getClassName());
        SharedReceivedActivity page = Robolectric.buildActivity(SharedReceivedActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ListView users = page.findViewById(R.id.lv_share_received);
        assertEquals(1, users.getAdapter().getCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_share_received_empty).getVisibility());

        users.performItemClick(null, 0, 0);
        Intent detail = PanelOpenTest.nextStarted(page);
        assertEquals(UserShareDetailActivity.class.getName(), detail.getComponent().getClassName());
        UserShareDetailActivity shares = Robolectric.buildActivity(UserShareDetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Lily", ((TextView) shares.findViewById(R.id.tv_share_user_name)).getText().toString());
        assertEquals("Lily's Air Monitor", ((ListView) shares.findViewById(R.id.lv_share_devices)).getAdapter().getItem(0));
    }

    /** The detail of a share I sent: add another device to it, then remove one. */
    @Test
    public void sentShareDetailAddsAndRemovesDevices() {
        final SharedUserInfoBean[] user = new SharedUserInfoBean[1];
        TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(1001, "1", "friend@example.com",
                new ArrayList<>(Collections.singletonList("dev_plug_01")), new ITuyaResultCallback<SharedUserInfoBean>() {
                    @Override
                    public void onSuccess(SharedUserInfoBean result) {
                        user[0] = result;
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        ShadowLooper.idleMainLooper();

        Intent open = new Intent(from, UserShareDetailActivity.class);
        open.putExtra("intent_share_type", 100);
        open.putExtra("intent_share_relation_id", user[0].getMemeberId());
        UserShareDetailActivity detail = Robolectric.buildActivity(UserShareDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ListView devices = detail.findViewById(R.id.lv_share_devices);
        assertEquals("friend@example.com", ((TextView) detail.findViewById(R.id.tv_share_user_name)).getText().toString());
        assertEquals(1, devices.getAdapter().getCount());
        assertEquals("Desk Plug", devices.getAdapter().getItem(0));

        // 再分享一个设备：当前家庭（首页加载时选定）里的设备
        FamilyTest.selectCurrentHome();
        detail.findViewById(R.id.btn_share_add_devices).performClick();
        Intent add = PanelOpenTest.nextStarted(detail);
        assertEquals(AddShareDevicesActivity.class.getName(), add.getComponent().getClassName());
        AddShareDevicesActivity choose = Robolectric.buildActivity(AddShareDevicesActivity.class, add).setup().get();
        ListView options = choose.findViewById(R.id.lv_share_devices_choose);
        int lamp = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            assertTrue(!"Desk Plug".equals(options.getAdapter().getItem(i)));
            if ("Living Room Lamp".equals(options.getAdapter().getItem(i))) {
                lamp = i;
            }
        }
        assertTrue("options: " + options.getAdapter().getCount() + " home " + FamilyHomeIds.getCurrentHomeId(), lamp >= 0);
        options.setItemChecked(lamp, true);
        choose.findViewById(R.id.btn_share_devices_done).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), choose.isFinishing());

        UserShareDetailActivity again = Robolectric.buildActivity(UserShareDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        devices = again.findViewById(R.id.lv_share_devices);
        assertEquals(2, devices.getAdapter().getCount());

        // 移除：两次确认
        devices.performItemClick(devices, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, devices.getAdapter().getCount());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.activity.message.MessageCenterActivity;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** Logs in and opens the message center through its route. */
    static Activity openMessageCenter() throws Exception {
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
        SchemeNavigator.openScheme(login, "messageCenter");
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return center;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<MessageBean> cloudMessages() {
        final List<MessageBean> all = new ArrayList<>();
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(0, 0, null, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                all.addAll(result.getDatas());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        ShadowLooper.idleMainLooper();
        return all;
    }

    static void settle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void messageCenterShowsTheAlarmListWithTabs() throws Exception {
        Activity center = openMessageCenter();
        View root = center.getWindow().getDecorView();
        assertNotNull(findText(root, "Alerts"));
        assertNotNull(findText(root, "Notifications"));
        assertNotNull(findText(root, "Humidity alarm"));
    }

    @Test
    public void markAllReadClearsTheAlarmRedDot() throws Exception {
        Activity center = openMessageCenter();
        // the unread alarm puts a dot on its tab
        assertNotNull(findText(center.getWindow().getDecorView(), "Alerts \u2022"));
        center.findViewById(R.id.iv_edit).performClick();
        settle();
        center.findViewById(R.id.ll_has_read).performClick();
        settle();
        for (MessageBean bean : cloudMessages()) {
            if (bean.getMsgType() == 1) assertFalse(bean.isHasNotRead());
        }
        final MessageHasNew[] hasNew = new MessageHasNew[1];
        new MessageApi().queryHasNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onFailure(BusinessResponse response, MessageHasNew data, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, MessageHasNew data, String api) {
                hasNew[0] = data;
            }
        });
        ShadowLooper.idleMainLooper();
        assertFalse(hasNew[0].isAlarm());
        // the tab follows the cloud without reopening the page
        assertNotNull(findText(center.getWindow().getDecorView(), "Alerts"));
        assertEquals(null, findText(center.getWindow().getDecorView(), "Alerts \u2022"));
    }

    /** Taps the list row that shows text. */
    static void tapMessage(Activity center, String text) {
        View item = findText(center.getWindow().getDecorView(), text);
        while (item.getParent() instanceof View && ((View) item.getParent()).getId() != R.id.rv_message) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
    }

    /** Editing in the me tab's Message Center: the title counts the selected messages, "Done" ends editing. */
    @Test
    public void editingTitleCountsTheSelectionUntilDone() throws Exception {
        Activity host = MeTest.openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Intent next = MeTest.click(host, menu, MeTest.indexOf(menu, "Message Center"));
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        center.findViewById(R.id.iv_edit).performClick();
        settle();
        tapMessage(center, "Humidity alarm");
        assertEquals("1 selected", center.getToolBar().getTitle().toString());
        findText(center.getWindow().getDecorView(), "Done").performClick();
        settle();
        assertEquals("Message Center", center.getToolBar().getTitle().toString());
        assertEquals(View.GONE, center.findViewById(R.id.view_edit).getVisibility());
        assertEquals(null, findText(center.getWindow().getDecorView(), "Done"));
    }

    @Test
    public void selectedMessageIsDeletedFromTheCloudAndTheList() throws Exception {
        Activity center = openMessageCenter();
        center.findViewById(R.id.iv_edit).performClick();
        settle();
        tapMessage(center, "Humidity alarm");
        center.findViewById(R.id.ll_delete).performClick();
        settle();
        for (MessageBean bean : cloudMessages()) {
            assertFalse("msg_0001".equals(bean.getId()));
        }
        assertEquals(null, findText(center.getWindow().getDecorView(), "Humidity alarm"));
    }

    @Test
    public void deleteWithoutSelectionChangesNothing() throws Exception {
        Activity center = openMessageCenter();
        int before = cloudMessages().size();
        center.findViewById(R.id.iv_edit).performClick();
        settle();
        center.findViewById(R.id.ll_delete).performClick();
        settle();
        assertEquals(before, cloudMessages().size());
    }

    /** Starts the activity an implicit intent resolves to, as Android does. */
    static Activity startResolved(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void oppoPushOpenedFromTheSplashRoutesToItsLink() throws Exception {
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
        Intent push = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("msgId", "m1").putExtra("link", "tuyaSmart://messageCenter");
        Activity splash = startResolved(push);
        Intent router = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tuya.smart.action.router", router.getAction());
        Activity routerActivity = startResolved(router);
        Intent next = Shadows.shadowOf(routerActivity).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void xgPushWithoutLinkIsNotTakenAsPush() throws Exception {
        Intent intent = new Intent().putExtra("custom_content", "{\"msgId\":\"m2\"}");
        assertEquals(null, new com.tuya.push.xg.XGParsePushServiceImpl().parsePush(intent));
        intent.putExtra("custom_content", "{\"msgId\":\"m2\",\"link\":\"tuyaSmart://messageCenter\"}");
        assertEquals("tuyaSmart://messageCenter", new com.tuya.push.xg.XGParsePushServiceImpl().parsePush(intent).getLink());
    }
}

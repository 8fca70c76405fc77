package unnamed;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tuya.sdk.personal.presenter.TuyaPush;
import com.tuya.smart.android.push.bean.PushAlarmBean;
import com.tuya.smart.personal.base.activity.message.MessageCenterActivity;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * 推送报警：应用启动时登记的 PushAlarmListener 收到 SDK 的报警 -> 推送中心显示通知 -> 点击由路由页打开消息中心
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @SuppressWarnings("unchecked")
    private static ITuyaGetBeanCallback<PushAlarmBean> registeredAlarmListener() throws Exception {
        Field field = TuyaPush.class.getDeclaredField("alarmListener");
        field.setAccessible(true);
        return (ITuyaGetBeanCallback<PushAlarmBean>) field.get(TuyaPush.getInstance());
    }

    @Test
    public void cloudAlarmShowsANotificationThatOpensTheMessageCenter() throws Exception {
        new FamilyTest().login();
        ITuyaGetBeanCallback<PushAlarmBean> listener = registeredAlarmListener();
        assertNotNull("the app registers its push alarm listener at start", listener);

        PushAlarmBean bean = new PushAlarmBean();
        bean.setDevId("dev-door");
        bean.setTitle("Door sensor");
        bean.setContent("The front door was opened");
        bean.setTime(System.currentTimeMillis());
        listener.onResult(bean);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Door sensor", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The front door was opened", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.tuya.smart.action.router", tap.getAction());
        tap.setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        Activity router = Robolectric.buildActivity(RouterActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(router).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 启动时已登录：选中友盟通道 -> umengAction -> 取得设备 token -> 别名登记到云端 -> 绑定别名并保存 */
    @Test
    @SuppressWarnings("unchecked")
    public void aLoggedInStartRegistersTheUmengChannelWithTheCloud() throws Exception {
        new FamilyTest().login();
        PushChannelSelector.getInstance().selectChannel();
        Field tokens = com.tuya.smart.home.sdk.CloudState.class.getDeclaredField("pushTokens");
        tokens.setAccessible(true);
        Map<String, String> cloud = (Map<String, String>) tokens.get(com.tuya.smart.home.sdk.CloudState.get());
        // the alias saved by an earlier login stays on the device: wait for this cloud to have it too
        for (int i = 0; i < 100 && !KeyValueStore2.getString2("save_alias").equals(cloud.get("umeng")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String alias = KeyValueStore2.getString2("save_alias");
        assertFalse("the alias is bound after the cloud accepted it", android.text.TextUtils.isEmpty(alias));
        assertEquals(alias, cloud.get("umeng"));
    }

    /** 友盟推来的两条消息各带一个链接：两条通知都在时，点较早的一条仍打开它自己的链接 */
    @Test
    @SuppressWarnings("unchecked")
    public void twoUmengMessagesEachOpenTheirOwnLink() throws Exception {
        new FamilyTest().login();
        PushChannelSelector.getInstance().selectChannel();
        Field field = com.umeng.message.PushAgent.class.getDeclaredField("pushIntentServiceClass");
        field.setAccessible(true);
        Class<? extends IntentService> service = (Class<? extends IntentService>) field.get(com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull("the app hands Umeng its message service", service);
        String[][] messages = {{"m-1", "messageCenter", "New message"}, {"m-2", "family_manage", "Home invitation"}};
        for (String[] m : messages) {
            Intent push = new Intent().putExtra("title", m[2]).putExtra("text", m[2])
                    .putExtra("body", "{\"msgId\":\"" + m[0] + "\",\"link\":\"" + UrlBuilder.buildUrl(m[1]) + "\"}");
            Robolectric.buildIntentService(service, push).create().handleIntent();
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        Notification first = "New message".equals(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString()) ? shown.get(0) : shown.get(1);
        Intent tap = Shadows.shadowOf(first.contentIntent).getSavedIntent();
        tap.setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        Activity router = Robolectric.buildActivity(RouterActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MessageCenterActivity.class.getName(), Shadows.shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.personal.base.activity.AddFeedbackActivity;
import com.tuya.smart.personal.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.personal.base.activity.FeedbackActivity;
import com.tuya.smart.personal.base.activity.FeedbackListActivity;
import com.tuya.smart.personal.base.bean.FeedbackMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFeedbackTest {

    /** Issue 5 job 6: "me" tab -> Help Center (route helpCenter) -> help and feedback; the cloud answers offline. */
    @Test
    public void helpCenterOpensFeedbackAndChooseType() throws Exception {
        Activity host = MeTest.openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Intent intent = MeTest.click(host, menu, MeTest.indexOf(menu, "Help Center"));
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // 会话列表请求失败：错误提示
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("offline"));

        feedback.findViewById(R.id.btn_feedback_add).performClick();
        Intent next = Shadows.shadowOf(feedback).getNextStartedActivity();
        assertEquals(ChooseFeedbackTypeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ChooseFeedbackTypeActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tuya.m.feedback.type.list"));
    }

    private static Activity openAdd() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddFeedbackActivity.class);
        intent.putExtra("hdId", "dev1");
        intent.putExtra("hdType", 2);
        intent.putExtra("extra_from", "choose_feedback");
        return Robolectric.buildActivity(AddFeedbackActivity.class, intent).setup().get();
    }

    /** An empty or too long text is refused before any request; a valid one is sent and shows the offline error. */
    @Test
    public void emptyFeedbackIsRefused() {
        Activity add = openAdd();
        EditText content = add.findViewById(R.id.et_feedback_content);
        add.findViewById(R.id.btn_feedback_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 301; i++) {
            text.append('a');
        }
        content.setText(text);
        add.findViewById(R.id.btn_feedback_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The feedback is longer than 300 characters", ShadowToast.getTextOfLatestToast());

        content.setText("The light does not turn on");
        add.findViewById(R.id.btn_feedback_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tuya.m.feedback.add"));
        assertFalse(add.isFinishing());
    }

    /** The thread shows the messages kept for that hdId/hdType, then asks the cloud for newer ones. */
    @Test
    public void threadShowsCachedMessages() throws Exception {
        // 登录后打开（用户消息显示头像）
        MeTest.openMeTab();
        FeedbackMsgBean mine = new FeedbackMsgBean();
        mine.setType(0);
        mine.setCtime(1000);
        mine.setContent("It is offline");
        FeedbackMsgBean reply = new FeedbackMsgBean();
        reply.setType(1);
        reply.setCtime(1100);
        reply.setContent("Please restart it");
        ArrayList<FeedbackMsgBean> list = new ArrayList<>();
        list.add(mine);
        list.add(reply);
        FeedbackMessageCache.saveMessages("dev1", 2, list);

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedbackListActivity.class);
        intent.putExtra("hdId", "dev1");
        intent.putExtra("hdType", 2);
        Activity thread = Robolectric.buildActivity(FeedbackListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView listView = thread.findViewById(R.id.lv_feedback_msg);
        assertEquals(2, listView.getAdapter().getCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tuya.m.feedback.list"));
        // 另一个会话没有这些消息
        assertEquals(0, FeedbackMessageCache.getMessages("dev2", 2).size());
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.personal.base.activity.AddFeedbackActivity;
import com.tuya.smart.personal.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.personal.base.activity.FeedbackActivity;
import com.tuya.smart.personal.base.activity.FeedbackListActivity;
import com.tuya.smart.personal.base.bean.FeedbackTypeViewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeFeedbackTest {

    /** "me" tab -> Help Center: pick one of the user's devices, send feedback; its thread and the talk list show it. */
    @Test
    public void feedbackOnADeviceIsSentAndListed() throws Exception {
        Activity host = MeTest.openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Intent intent = MeTest.click(host, menu, MeTest.indexOf(menu, "Help Center"));
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ListView) feedback.findViewById(R.id.lv_feedback_talk)).getAdapter().getCount());

        feedback.findViewById(R.id.btn_feedback_add).performClick();
        Intent next = Shadows.shadowOf(feedback).getNextStartedActivity();
        assertEquals(ChooseFeedbackTypeActivity.class.getName(), next.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ChooseFeedbackTypeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ListView types = choose.findViewById(R.id.lv_feedback_type);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if ("Desk Plug".equals(((FeedbackTypeViewBean) types.getAdapter().getItem(i)).getTitle())) {
                types.performItemClick(null, i, i);
            }
        }
        Intent write = Shadows.shadowOf(choose).getNextStartedActivity();
        assertEquals("dev_plug_01", write.getStringExtra("hdId"));
        Activity add = Robolectric.buildActivity(AddFeedbackActivity.class, write).setup().get();
        ((EditText) add.findViewById(R.id.et_feedback_content)).setText("The plug does not switch off");
        add.findViewById(R.id.btn_feedback_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        Intent thread = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), thread.getComponent().getClassName());
        for (int i = 0; i < 2; i++) {
            // 再次打开时只取更新的消息，不重复
            Activity list = Robolectric.buildActivity(FeedbackListActivity.class, thread).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(1, ((ListView) list.findViewById(R.id.lv_feedback_msg)).getAdapter().getCount());
        }

        feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(FamilyTest.shows(feedback, "Desk Plug"));
        assertTrue(FamilyTest.shows(feedback, "The plug does not switch off"));
    }

    private static Activity openAdd() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddFeedbackActivity.class);
        intent.putExtra("hdId", "dev1");
        intent.putExtra("hdType", 2);
        intent.putExtra("extra_from", "choose_feedback");
        return Robolectric.buildActivity(AddFeedbackActivity.class, intent).setup().get();
    }

    /** An empty or too long text is refused before any request. */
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
        assertFalse(add.isFinishing());
    }
}

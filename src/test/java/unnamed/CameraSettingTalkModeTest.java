package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.TalkModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;

import org.junit.Before;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingTalkModeTest {

    @Before
    public void login() throws Exception {
        // 新进程：清掉上一个测试留下的摄像头单例（dp 管理、上报转发）
        CameraPanelTest.forgetMqttManager();
        CameraPanelTest.forgetWatching();
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
    }

    static PreferenceHelper prefs() {
        return new PreferenceHelper(RuntimeEnvironment.getApplication(), "dev_cam_01");
    }

    static View rowWithText(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.equals(String.valueOf(((TextView) child).getText()))) {
                    return group;
                }
                View found = rowWithText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> textsIn(View row) {
        List<String> result = new ArrayList<>();
        for (TextView view : CameraSettingsTest.find(row, TextView.class, new ArrayList<TextView>())) {
            result.add(String.valueOf(view.getText()));
        }
        return result;
    }

    @Test
    public void basicFunctionsOpenTalkModeAndChoosingTwoWaySavesIt() {
        // 摄像头报告支持两种对讲方式时，基础功能页才有“对讲方式”
        prefs().putInt("callmode_count", 2);
        Intent intent = CameraFunctionActivity.a("dev_cam_01", RuntimeEnvironment.getApplication());
        CameraFunctionActivity functions = Robolectric.buildActivity(CameraFunctionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        functions.onItemClick(String.valueOf(R.string.ipc_basic_talkmode));
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(functions).getNextStartedActivity();
        assertEquals(TalkModeActivity.class.getName(), next.getComponent().getClassName());

        TalkModeActivity talk = Robolectric.buildActivity(TalkModeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = CameraSettingsTest.texts(talk);
        assertTrue(shown.toString(), shown.contains("Two-way talk"));
        assertTrue(shown.toString(), shown.contains("One-way talk"));

        talk.onItemCheck("das" + TalkMode.DOUBLE.getTalkValue(), true);
        ShadowLooper.idleMainLooper();
        assertEquals(TalkMode.DOUBLE.getTalkValue(), prefs().getInt("callmode", -1));
    }

    @Test
    public void newSettingsTalkModeMarksTheSavedModeAndSavesTheTappedOne() {
        prefs().putInt("callmode", TalkMode.SINGLE.getTalkValue());
        Intent intent = CameraTalkModeActivity.createIntent("dev_cam_01", RuntimeEnvironment.getApplication());
        CameraTalkModeActivity activity = Robolectric.buildActivity(CameraTalkModeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = CameraSettingsTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("One-way talk"));
        // 已保存的单向对讲打勾，双向没有
        View single = rowWithText(activity.getWindow().getDecorView(), "One-way talk");
        View both = rowWithText(activity.getWindow().getDecorView(), "Two-way talk");
        assertTrue(textsIn(single).contains("✓"));
        assertTrue(!textsIn(both).contains("✓"));

        both.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TalkMode.DOUBLE.getTalkValue(), prefs().getInt("callmode", -1));
        both = rowWithText(activity.getWindow().getDecorView(), "Two-way talk");
        assertTrue(textsIn(both).contains("✓"));
    }

    @Test
    public void newBasicFunctionsShowTheTalkModeAndOpenItsPage() {
        prefs().putInt("callmode_count", 2);
        prefs().putInt("callmode", TalkMode.DOUBLE.getTalkValue());
        Intent intent = com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity.a("dev_cam_01", RuntimeEnvironment.getApplication());
        com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity functions =
                Robolectric.buildActivity(com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View talk = rowWithText(functions.getWindow().getDecorView(), "Talkmode");
        assertTrue(textsIn(talk).contains("Two-way talk"));

        talk.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(functions).getNextStartedActivity();
        assertEquals(CameraTalkModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_cam_01", next.getStringExtra("extra_camera_uuid"));
    }
}

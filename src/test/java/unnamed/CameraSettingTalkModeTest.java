package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.TalkModeActivity;
import com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 对讲方式：摄像头面板从云端的 P2P 配置存下它支持的对讲方式，有两种时设置里才有“对讲方式”
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingTalkModeTest {

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void forgetWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    static PreferenceHelper prefs(String devId) {
        return new PreferenceHelper(RuntimeEnvironment.getApplication(), devId);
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

    static View row(Activity page, String title) {
        View row = rowWithText(page.getWindow().getDecorView(), title);
        assertNotNull(title + " in " + CameraSettingsTest.texts(page), row);
        return row;
    }

    /** The page that tapping a view of from opens. */
    static <T extends Activity> T opened(Activity from, View tapped, Class<T> page) {
        tapped.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(page, next).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    @Test
    public void theCamerasPanelSavesItsTwoTalkModesAndTheSettingsSaveTheOtherOne() {
        CameraPanelActivity panel = CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_01"), CameraPanelActivity.class);
        Activity hub = opened(panel, panel.findViewById(R.id.camera_settings),
                com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity.class);
        CameraFunctionActivity functions = opened(hub, row(hub, "Feature list"), CameraFunctionActivity.class);
        // 面板存下的对讲方式是云端给的第一种：单向
        assertTrue(textsIn(row(functions, "Talkmode")).contains("One-way talk"));

        TalkModeActivity talk = opened(functions, row(functions, "Talkmode"), TalkModeActivity.class);
        row(talk, "Two-way talk").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TalkMode.DOUBLE.getTalkValue(), prefs("dev_cam_01").getInt("callmode", -1));
    }

    @Test
    public void theNewSettingsTalkModeMarksTheSavedModeAndSavesTheTappedOne() {
        IpcCameraPanelActivity panel = CameraPanelTest.open(activity, CameraPanelTest.camera("dev_cam_03"), IpcCameraPanelActivity.class);
        Activity hub = opened(panel, panel.findViewById(R.id.camera_settings),
                com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity.class);
        Activity functions = opened(hub, row(hub, "Feature list"), com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity.class);
        assertTrue(textsIn(row(functions, "Talkmode")).contains("One-way talk"));

        CameraTalkModeActivity talk = opened(functions, row(functions, "Talkmode"), CameraTalkModeActivity.class);
        // 已保存的单向对讲打勾，双向没有
        assertTrue(textsIn(row(talk, "One-way talk")).contains("✓"));
        assertTrue(!textsIn(row(talk, "Two-way talk")).contains("✓"));

        row(talk, "Two-way talk").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TalkMode.DOUBLE.getTalkValue(), prefs("dev_cam_03").getInt("callmode", -1));
        assertTrue(textsIn(row(talk, "Two-way talk")).contains("✓"));
    }
}

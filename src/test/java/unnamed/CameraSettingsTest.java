package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    @Before
    public void login() throws Exception {
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
    }

    static Object dp(String dpId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").getDps().get(dpId);
    }

    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static List<String> texts(Activity activity) {
        List<String> result = new ArrayList<>();
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            result.add(String.valueOf(view.getText()));
        }
        return result;
    }

    @Test
    public void switchingMotionDetectionOffChangesTheCamerasDataPoint() {
        Intent intent = MotionMonitorActivity.a("dev_cam_01", RuntimeEnvironment.getApplication());
        MotionMonitorActivity activity = Robolectric.buildActivity(MotionMonitorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(activity);
        // 开关打开时，灵敏度等条目也显示
        assertTrue(shown.toString(), shown.contains("Motion detection alarm"));
        assertTrue(shown.toString(), shown.contains("Sensitivity"));
        assertEquals(Boolean.TRUE, dp("134"));

        List<SwitchButton> switches = find(activity.getWindow().getDecorView(), SwitchButton.class, new ArrayList<SwitchButton>());
        assertNotNull(switches.get(0));
        assertTrue(switches.get(0).isChecked());
        switches.get(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Boolean.FALSE, dp("134"));
        // 设备上报后列表只剩开关
        shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Motion detection alarm"));
        assertTrue(shown.toString(), !shown.contains("Sensitivity"));
    }
}

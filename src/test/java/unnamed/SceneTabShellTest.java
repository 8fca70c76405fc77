package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.activity.RecommandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 从登录后的首页框架进入场景 tab
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTabShellTest {

    /** Starts the app from its launcher, logs in as the demo user and returns the shell it lands on. */
    static HostActivity loggedInShell() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = StartTest.launch();
        HostActivity shell = (HostActivity) AppLauncher.startAll(StartTest.login(login, "demo@example.com", "demo1234"));
        ShadowLooper.idleMainLooper();
        return shell;
    }

    /** Taps the tab at index (0 home, 1 scenes, 2 me). */
    static void tapTab(HostActivity shell, int index) {
        ((ViewGroup) shell.findViewById(com.tuya.smart.appshell.R.id.tab_widget)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view showing text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest view that handles clicks around the text shown in root. */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** "Not interested" on a recommended scene: the scenes tab stops showing it. */
    @Test
    public void notInterestedRecommendationLeavesTheTab() throws Exception {
        HostActivity shell = loggedInShell();
        tapTab(shell, 1);
        tap(shell.getWindow().getDecorView(), "Bedroom lamp off");
        Intent next = Shadows.shadowOf(shell).getNextStartedActivity();
        assertEquals(RecommandActivity.class.getName(), next.getComponent().getClassName());
        RecommandActivity page = Robolectric.buildActivity(RecommandActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.tv_recommand_remove).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        String texts = HomeTest.texts(shell.getWindow().getDecorView());
        assertFalse(texts, texts.contains("Bedroom lamp off"));
        assertTrue(texts, texts.contains("Plug off"));
    }
}

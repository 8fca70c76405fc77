package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.condition.activity.DoorRecoginitionActivity;
import com.tuya.smart.scene.condition.activity.FaceDetectActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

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
        Activity login = launch();
        HostActivity shell = StartTest.shell(StartTest.login(login, "demo@example.com", "demo1234"));
        ShadowLooper.idleMainLooper();
        return shell;
    }

    /** Starts the app from its launcher; the phone already lets it use the location (the home tab asks for it). */
    static Activity launch() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        return StartTest.launch();
    }

    /** Taps the tab at index (0 home, 1 scenes, 2 me). */
    static void tapTab(HostActivity shell, int index) {
        ((ViewGroup) shell.findViewById(com.tuya.smart.appshell.R.id.tab_widget)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the nearest view that handles clicks around the text shown in root. */
    static void tap(View root, String text) {
        View view = FamilyTest.findText(root, text);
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

    /** Logs in and opens the create wizard with the scenes tab's add button. */
    static SmartCreateActivity openWizard() throws Exception {
        HostActivity shell = loggedInShell();
        tapTab(shell, 1);
        ViewGroup toolbar = HouseSceneFragment.getInstance().getView().findViewById(R.id.toolbar_top_view);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View icon = toolbar.getChildAt(i);
            if (icon instanceof ImageView && Shadows.shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId() == R.drawable.scene_menu_add) {
                icon.performClick();
            }
        }
        return start(shell, SmartCreateActivity.class);
    }

    /** On the edit page the wizard opens: adds an action, saves the scene as name and returns its first condition. */
    static SceneCondition saveScene(SmartCreateActivity wizard, String name) {
        SmartEditActivity page = start(wizard, SmartEditActivity.class);
        // 动作页保存一个动作后发出的通知
        SceneDataManager.getInstance().addAction(null, TuyaHomeSdk.getSceneManagerInstance()
                .createDpTask("dev_plug_01", java.util.Collections.<String, Object>singletonMap("1", true)));
        SceneEventPoster.postSceneIdChanged(-1);
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.et_scene_name)).setText(name);
        page.findViewById(R.id.tv_scene_save).performClick();
        ShadowLooper.idleMainLooper();
        SceneCondition saved = null;
        for (SmartSceneBean scene : SceneDataManager.getInstance().getSortedScenes()) {
            if (name.equals(scene.getName())) {
                saved = scene.getConditions().get(0);
            }
        }
        return saved;
    }

    /** The create wizard offers face recognition (the camera) and the door lock; who opened the lock is saved. */
    @Test
    public void wizardSavesADoorLockCondition() throws Exception {
        SmartCreateActivity wizard = openWizard();
        wizard.findViewById(R.id.tv_create_face).performClick();
        assertEquals(9, Shadows.shadowOf(wizard).getNextStartedActivity().getIntExtra("type", 0));

        wizard.findViewById(R.id.tv_create_door).performClick();
        DeviceChooseActivity locks = start(wizard, DeviceChooseActivity.class);
        tap(locks.getWindow().getDecorView(), "Front Door Lock");
        DoorRecoginitionActivity members = start(locks, DoorRecoginitionActivity.class);
        tap(members.getWindow().getDecorView(), "Demo");
        members.findViewById(R.id.tv_door_save).performClick();
        ShadowLooper.idleMainLooper();
        SceneCondition saved = saveScene(wizard, "Welcome home");
        assertEquals(11, saved.getEntityType());
        assertEquals("dev_lock_01", saved.getEntityId());
        assertEquals("lockRecognition", saved.getEntitySubIds());
        assertEquals("5001", ((List<?>) saved.getExpr().get(0)).get(2));
    }

    /** Face recognition in the wizard: the camera that recognises faces, a known person, saved as the condition. */
    @Test
    public void wizardSavesAFaceCondition() throws Exception {
        SmartCreateActivity wizard = openWizard();
        wizard.findViewById(R.id.tv_create_face).performClick();
        DeviceChooseActivity cameras = start(wizard, DeviceChooseActivity.class);
        tap(cameras.getWindow().getDecorView(), "Front Door Camera");
        FaceDetectActivity persons = start(cameras, FaceDetectActivity.class);
        FamilyTest.findText(persons.getWindow().getDecorView(), "Alice").performClick();
        persons.findViewById(R.id.tv_face_save).performClick();
        ShadowLooper.idleMainLooper();
        SceneCondition saved = saveScene(wizard, "Alice is home");
        assertEquals(9, saved.getEntityType());
        assertEquals("dev_cam_01", saved.getEntityId());
        assertEquals("face_01", ((List<?>) saved.getExpr().get(1)).get(2));
    }

    private static <T extends Activity> T start(Activity from, Class<T> page) {
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(page, next).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }
}

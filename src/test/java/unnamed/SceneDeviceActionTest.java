package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景的设备动作：设备的功能列表，选功能的值，存为场景动作（新加或修改）
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceActionTest {

    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        fragment = SceneTabTest.addSceneTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    /** 在值对话框里选一项并确认 */
    private static void chooseAndConfirm(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        ((View) FamilyTest.findText(dialog.getWindow().getDecorView(), value).getParent()).performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int indexOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no function " + title);
    }

    @Test
    public void editingTheSceneDeviceActionSavesTheNewValue() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        // 点开场景里已有的设备动作（插座：开关 关）
        ((LinearLayout) page.findViewById(R.id.ll_scene_actions)).getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ActionCreateListActivity.class.getName(), next.getComponent().getClassName());
        ActionCreateListActivity funcs = Robolectric.buildActivity(ActionCreateListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // 已选的功能直接弹出它的值
        chooseAndConfirm("On");
        assertTrue(funcs.isFinishing());
        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(1, actions.size());
        assertEquals("dev_plug_01", actions.get(0).getEntityId());
        assertEquals(true, actions.get(0).getExecutorProperty().get("1"));
    }

    @Test
    public void chosenFunctionOfADeviceIsAddedAsAction() {
        SceneEditTest.openManualEdit(fragment);
        // 选设备之后（DeviceChoosePresenter2.openDeviceAction）打开的功能列表
        Intent intent = new Intent().putExtra("devId", "dev_light_01").putExtra("extra_scene_id", "4001")
                .putExtra("extra_is_group", false);
        ActionCreateListActivity funcs = Robolectric.buildActivity(ActionCreateListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) funcs.findViewById(R.id.lv_func_list);
        list.performItemClick(null, indexOf(list, "Mode"), 0);
        ShadowLooper.idleMainLooper();
        chooseAndConfirm("colour");

        // 列表显示选的值，点“下一步”存为动作
        assertEquals("colour", ((com.tuyasmart.stencil.bean.MenuBean) list.getAdapter().getItem(indexOf(list, "Mode"))).getSubTitle().toString());
        View nextButton = FamilyTest.findText(funcs.getWindow().getDecorView(), funcs.getString(R.string.next));
        assertNotNull(nextButton);
        nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(funcs.isFinishing());
        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        assertEquals("dev_light_01", actions.get(1).getEntityId());
        assertEquals("dpIssue", actions.get(1).getActionExecutor());
        assertEquals("colour", actions.get(1).getExecutorProperty().get("21"));
    }

    @Test
    public void nextWithoutAChosenValueAddsNothing() {
        SceneEditTest.openManualEdit(fragment);
        Intent intent = new Intent().putExtra("devId", "dev_light_01").putExtra("extra_scene_id", "4001");
        ActionCreateListActivity funcs = Robolectric.buildActivity(ActionCreateListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FamilyTest.findText(funcs.getWindow().getDecorView(), funcs.getString(R.string.next)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, SceneDataManager.getInstance().getCurrentScene().getActions().size());
        assertTrue(!funcs.isFinishing());
    }
}

package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.condition.activity.DevConditionCreateListActivity;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景编辑页的选择设备页：按房间列出家庭的设备，点一个设备进入下一页
 */
@RunWith(RobolectricTestRunner.class)
public class SceneCondition2ChooseTest {

    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        fragment = SceneTabTest.addSceneTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    private static DeviceChooseActivity openChooser(Intent next) {
        assertEquals(DeviceChooseActivity.class.getName(), next.getComponent().getClassName());
        DeviceChooseActivity chooser = Robolectric.buildActivity(DeviceChooseActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return chooser;
    }

    @Test
    public void deviceActionChooserListsTheHomeDevicesAndOpensTheFunctionList() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        DeviceChooseActivity chooser = openChooser(SceneActionTest.chooseAction(page, 0));
        View root = chooser.getWindow().getDecorView();
        assertNotNull(FamilyTest.findText(root, "Living Room Lamp"));
        View plug = FamilyTest.findText(root, "Desk Plug");
        assertNotNull(plug);

        ((View) plug.getParent()).performClick();
        Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(ActionCreateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_plug_01", next.getStringExtra("devId"));
        ActionCreateListActivity funcs = Robolectric.buildActivity(ActionCreateListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) funcs.findViewById(R.id.lv_func_list);
        boolean hasSwitch = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            hasSwitch |= "Switch".equals(((MenuBean) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(hasSwitch);
    }

    @Test
    public void deviceConditionChooserOpensTheDeviceConditionList() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        SceneActionLauncher.getInstance().startSceneAction(page, 1, "4001");
        DeviceChooseActivity chooser = openChooser(Shadows.shadowOf(page).getNextStartedActivity());
        View sensor = FamilyTest.findText(chooser.getWindow().getDecorView(), "Bedroom Sensor");
        assertNotNull(sensor);

        ((View) sensor.getParent()).performClick();
        Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(DevConditionCreateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev_sensor_01", next.getStringExtra("devId"));
    }
}

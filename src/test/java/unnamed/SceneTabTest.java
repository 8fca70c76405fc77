package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.SceneTabWidget;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景 tab：HouseSceneFragment 与 SceneListPresenter2 / SceneListModel 对云端替身
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTabTest {

    private HouseSceneFragment fragment;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = addSceneTab(controller.get());
    }

    /** 场景 tab 挂进宿主页；宿主的那部分：家庭服务（应用启动时注册） */
    static HouseSceneFragment addSceneTab(FragmentActivity host) {
        if (ServiceLocator.findService(AbsFamilyService.class.getName()) == null) {
            ServiceLocator.getInstance().register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        }
        Fragment tab = new SceneTabWidget().createFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNowAllowingStateLoss();
        ShadowLooper.idleMainLooper();
        return (HouseSceneFragment) tab;
    }

    @After
    public void closeSceneTab() {
        controller.destroy();
    }

    @Test
    public void tabListsTapToRunScenesAndAutomations() {
        List<String> texts = new ArrayList<>();
        collectTexts(fragment.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Plug off"));
        assertTrue(texts.toString(), texts.contains("Evening lamp"));
        assertTrue(texts.contains("Tap-to-Run"));
    }

    @Test
    public void runningTapToRunSceneSwitchesThePlugInTheCloud() {
        publish("dev_plug_01", "{\"1\":true}");
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));

        SmartSceneBean scene = SceneDataManager.getInstance().getScene("4001");
        assertNotNull(scene);
        fragment.presenter.runSceneTasks(scene, true);
        ShadowLooper.idleMainLooper();

        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
    }

    @Test
    public void offlineDeviceSceneIsNotRunAndSaysSo() {
        publish("dev_plug_01", "{\"1\":true}");
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").setIsOnline(false);
        SmartSceneBean scene = SceneDataManager.getInstance().getScene("4001");
        fragment.presenter.runSceneTasks(scene, true);
        ShadowLooper.idleMainLooper();

        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
        assertEquals("All devices of this scene are offline", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void automationSwitchIsSavedInTheCloud() {
        SmartSceneBean automation = SceneDataManager.getInstance().getScene("4002");
        assertTrue(automation.isEnabled());
        automation.setEnabled(false);
        fragment.presenter.toggleSceneEnabled(automation);
        ShadowLooper.idleMainLooper();

        SceneDataManager.getInstance().clearSceneCache();
        fragment.presenter.reloadScenes();
        ShadowLooper.idleMainLooper();
        assertFalse(SceneDataManager.getInstance().getScene("4002").isEnabled());
    }

    /** 自动化卡片：国内账号下，带地理围栏条件的卡片点不动 */
    @Test
    public void aGeofenceAutomationCardIsNotTappableForADomesticAccount() {
        SceneCondition geofence = new SceneCondition();
        geofence.setEntityType(10);
        SmartSceneBean scene = new SmartSceneBean();
        scene.setConditions(Collections.singletonList(geofence));
        SmartSceneAdapter.SmartSceneViewHolder holder = new SmartSceneAdapter.SmartSceneViewHolder(
                LayoutInflater.from(controller.get()).inflate(R.layout.scene_list_smart_item, null), null);
        holder.bind(controller.get(), 0, scene);
        assertFalse(holder.itemView.findViewById(R.id.itemLay).isClickable());
        assertFalse(holder.itemView.findViewById(R.id.iv_more).isClickable());
    }

    private static void publish(String devId, String dps) {
        TuyaHomeSdk.newDeviceInstance(devId).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package unnamed;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.luncherwidget.R;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.provider.ShortcutControlWidgetProvider;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 桌面快捷开关小组件：列出带开关的设备与群组，点击切换开关
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDeviceTest {

    private Application app;

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        app = RuntimeEnvironment.getApplication();
        StartTest.loginAsDemo();
        if (ServiceLocator.findService(AbsFamilyService.class.getName()) == null) {
            ServiceLocator.getInstance().register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        }
    }

    @Test
    public void shortcutWidgetListsSwitchesAndTapSwitchesTheDevice() throws Exception {
        publish("dev_plug_01", "{\"1\":false}");
        // 放置小组件：provider 的 onUpdate 记下 id 并加载当前家庭
        Shadows.shadowOf(AppWidgetManager.getInstance(app))
                .createWidgets(ShortcutControlWidgetProvider.class, R.layout.shortcut_control_widget, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find("dev_plug_01") != null;
            }
        });
        // 群组也在其中（产品带开关 dp）；没有开关 dp 的传感器、网关不在其中
        assertNotNull(find("3001"));
        assertNull(find("dev_sensor_01"));
        assertNull(find("dev_gw_01"));
        assertFalse(find("dev_plug_01").isSwitchOn());

        // 点击网格项：模板 intent 加上填充的开关命令
        ShortcutCommandBean command = new ShortcutCommandBean();
        command.setId("dev_plug_01");
        command.setOpenSwitch(true);
        Intent click = new Intent(WidgetActionConstants.actionGridClick).setClass(app, ShortcutControlWidgetProvider.class);
        click.putExtra(WidgetActionConstants.operateClickData, JSON.toJSONString(command));
        app.sendBroadcast(click);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.TRUE.equals(TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
            }
        });
        // 设备上报后小组件的状态随之更新
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find("dev_plug_01").isSwitchOn();
            }
        });

        // 同一个“开”的命令再来一次（小组件还没重画）：设备照要求仍是开，不被取反
        ShadowLog.clear();
        app.sendBroadcast(click);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WidgetShortcutModel")) {
                    if (item.msg.startsWith("operate() called with")) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals(Boolean.TRUE, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
    }

    private static WidgetItemBean find(String id) {
        for (WidgetItemBean bean : IconDataManager.getInstance().getWidgetBeans()) {
            if (id.equals(bean.getId())) {
                return bean;
            }
        }
        return null;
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

    // 小组件的命令在后台线程处理，回调回到主线程：轮流推进主线程直到条件成立
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not reached", condition.call());
    }
}

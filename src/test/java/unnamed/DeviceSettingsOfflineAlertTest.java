package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.tuya.smart.ipc.panel.activity.IpcCameraPanelActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 离线提醒开关：摄像头面板的设置按钮 -> 设置页，开关显示云端保存的状态，切换后存到云端
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsOfflineAlertTest {

    private static final String OFFLINE_WARN = "Offline notification";

    private Activity activity;

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.forgetWatching();
    }

    /** 从摄像头面板的设置按钮打开设置页 */
    private CameraSettingActivity openSettings() {
        IpcCameraPanelActivity panel = CameraPanelTest.open(activity,
                CameraPanelTest.camera("dev_cam_03"), IpcCameraPanelActivity.class);
        panel.findViewById(com.tuya.smart.ipc.panel.R.id.camera_settings).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(panel).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    /** 离线提醒那一行的开关 */
    private static Switch offlineSwitch(Activity hub) {
        for (Switch button : CameraSettingsTest.find(hub.getWindow().getDecorView(), Switch.class,
                new ArrayList<Switch>())) {
            if (button.getVisibility() != View.VISIBLE) {
                continue;
            }
            View row = (View) button.getParent();
            while (row != null) {
                List<String> texts = CameraSettingTalkModeTest.textsIn(row);
                if (texts.contains(OFFLINE_WARN)) {
                    return button;
                }
                if (!texts.isEmpty() || !(row.getParent() instanceof ViewGroup)) {
                    break;
                }
                row = (View) row.getParent();
            }
        }
        return null;
    }

    private static Callable<Boolean> switchShown(final Activity hub, final boolean checked) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Switch button = offlineSwitch(hub);
                return button != null && button.isChecked() == checked;
            }
        };
    }

    @Test
    public void theSwitchShowsTheSavedStateAndTogglingSavesIt() throws Exception {
        final CameraSettingActivity hub = openSettings();
        // 云端还没开
        WidgetTest.waitFor(switchShown(hub, false));

        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        offlineSwitch(hub).performClick();
        // 开启：先取提醒文案，存好开关后弹出文案
        WidgetTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
                return latest != null && latest != before;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(Shadows.shadowOf(dialog).getMessage()).contains("offline"));
        WidgetTest.waitFor(switchShown(hub, true));
        assertEquals(Boolean.TRUE, savedAlert());

        // 再次打开设置页：显示云端保存的状态
        CameraSettingActivity again = openSettings();
        WidgetTest.waitFor(switchShown(again, true));

        // 关闭也存到云端
        offlineSwitch(again).performClick();
        WidgetTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.FALSE.equals(savedAlert());
            }
        });
    }

    /** 云端保存的开关（quick.function.list），没有回答时为 null */
    private static Boolean savedAlert() {
        final List<Boolean> saved = new ArrayList<>();
        new DeviceBusiness().getQuickFunctionList("dev_cam_03",
                new com.tuya.smart.android.network.Business.ResultListener<ArrayList<com.tuya.smart.panel.base.bean.OffLineStatusBean>>() {
                    @Override
                    public void onFailure(com.tuya.smart.android.network.http.BusinessResponse response,
                                          ArrayList<com.tuya.smart.panel.base.bean.OffLineStatusBean> result, String api) {
                    }

                    @Override
                    public void onSuccess(com.tuya.smart.android.network.http.BusinessResponse response,
                                          ArrayList<com.tuya.smart.panel.base.bean.OffLineStatusBean> result, String api) {
                        saved.add(result.get(0).isEnabled());
                    }
                });
        ShadowLooper.idleMainLooper();
        return saved.isEmpty() ? null : saved.get(0);
    }
}

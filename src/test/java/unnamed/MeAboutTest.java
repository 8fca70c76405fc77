package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.activity.AboutActivity;
import com.tuya.smart.personal.base.activity.PushSettingActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbSettingActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeAboutTest {

    /** Opens the settings page from the "me" tab. */
    private static Activity openSettings() throws Exception {
        Activity host = MeTest.openMeTab();
        ListView menu = host.findViewById(R.id.lv_personal_menu);
        Activity setting = Robolectric.buildActivity(SettingActivity.class,
                MeTest.click(host, menu, MeTest.indexOf(menu, "Settings"))).setup().get();
        ShadowLooper.idleMainLooper();
        return setting;
    }

    private static Activity openFromSettings(String title, Class<? extends Activity> page) throws Exception {
        Activity setting = openSettings();
        ListView list = setting.findViewById(R.id.lv_setting_menu);
        Intent intent = MeTest.click(setting, list, MeTest.indexOf(list, title));
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static MenuBean row(ListView list, String title) {
        return (MenuBean) list.getAdapter().getItem(MeTest.indexOf(list, title));
    }

    /** Settings -> about (route about): the menu, rate, the update check. */
    @Test
    public void aboutShowsMenuRateAndVersionCheck() throws Exception {
        Activity about = openFromSettings("About", AboutActivity.class);
        ListView list = about.findViewById(R.id.lv_about_menu);
        List<String> titles = MeTest.titles(list);
        assertTrue(titles.toString(), titles.contains("Rate us"));
        assertTrue(titles.toString(), titles.contains("About Smart Home"));
        assertTrue(titles.toString(), titles.contains("Upload log"));
        assertEquals("1.0.0", row(list, "Current version").getData().getSubTitle());
        assertEquals("Up to date", row(list, "Check for updates").getData().getSubTitle());

        // 没有应用市场：谢谢提示
        list.performItemClick(list, MeTest.indexOf(list, "Rate us"), 0);
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());

        // 版本检查：加载框，云端有更新的版本时提示下载
        list.performItemClick(list, MeTest.indexOf(list, "Check for updates"), 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        assertTrue(KeyValueStore2.getBoolean2("update_has_new_version"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version 1.1.0 available", Shadows.shadowOf(update).getTitle().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }

    /** About -> upload log: the report is kept as the logged-in user's. */
    @Test
    public void uploadedLogBelongsToTheUser() throws Exception {
        Activity about = openFromSettings("About", AboutActivity.class);
        ListView list = about.findViewById(R.id.lv_about_menu);
        list.performItemClick(list, MeTest.indexOf(list, "Upload log"), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DotDog");
        String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
        assertTrue(logs.get(logs.size() - 1).msg, logs.get(logs.size() - 1).msg.startsWith("log report " + uid + " "));
    }

    /** Settings -> push settings (route push_setting): switches saved in the cloud. */
    @Test
    public void pushSwitchesAreSavedInTheCloud() throws Exception {
        Activity push = openFromSettings("Push Notifications", PushSettingActivity.class);
        Switch master = push.findViewById(R.id.sw_push_enable);
        ListView list = push.findViewById(R.id.lv_push_menu);
        assertTrue(master.isChecked());
        assertEquals(1, row(list, "Home notifications").getSwitchMode());

        list.performItemClick(list, MeTest.indexOf(list, "Home notifications"), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, row(list, "Home notifications").getSwitchMode());
        final Boolean[] cloud = new Boolean[1];
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_FAMILY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                cloud[0] = result;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, cloud[0]);

        // 关掉总开关：分类开关不再列出
        master.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, PushStateStore.getPushState());
    }

    /** Push settings -> alarm do-not-disturb: the days to repeat are picked on their own page. */
    @Test
    public void noDisturbDaysArePicked() throws Exception {
        Activity push = openFromSettings("Push Notifications", PushSettingActivity.class);
        ListView list = push.findViewById(R.id.lv_push_menu);
        Intent intent = MeTest.click(push, list, MeTest.indexOf(list, "Alarm do-not-disturb"));
        assertEquals(NoDisturbSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity dnd = Robolectric.buildActivity(NoDisturbSettingActivity.class, intent).setup().get();
        TextView days = dnd.findViewById(R.id.tv_dnd_days);
        assertEquals("Sun Mon Tue Wed Thu Fri Sat", days.getText().toString());

        days.performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(dnd).getNextStartedActivityForResult();
        assertEquals(NoDisturbTimerOptionActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(NoDisturbTimerOptionActivity.class, open.intent).setup().get();
        ListView dayList = chooser.findViewById(R.id.lv_dnd_choose);
        dayList.setItemChecked(0, false);
        dayList.setItemChecked(6, false);
        chooser.findViewById(R.id.btn_dnd_choose_done).performClick();
        Intent result = Shadows.shadowOf(chooser).getResultIntent();
        assertEquals("0111110", result.getStringExtra("extra_choose_day"));
        Shadows.shadowOf(dnd).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertEquals("Mon Tue Wed Thu Fri", days.getText().toString());
    }

    /** Push settings -> alarm do-not-disturb: a whole-day period every day is saved; the row then says it is on. */
    @Test
    public void savedNoDisturbPeriodIsOnNow() throws Exception {
        Activity push = openFromSettings("Push Notifications", PushSettingActivity.class);
        ListView list = push.findViewById(R.id.lv_push_menu);
        assertEquals("Not set", row(list, "Alarm do-not-disturb").getData().getSubTitle());
        Intent intent = MeTest.click(push, list, MeTest.indexOf(list, "Alarm do-not-disturb"));
        Activity dnd = Robolectric.buildActivity(NoDisturbSettingActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.tv_dnd_start, R.id.tv_dnd_end}) {
            dnd.findViewById(id).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(0, 0);
            picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        }
        dnd.findViewById(R.id.btn_dnd_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dnd.isFinishing());

        push = Robolectric.buildActivity(PushSettingActivity.class, push.getIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        list = push.findViewById(R.id.lv_push_menu);
        assertEquals("On now", row(list, "Alarm do-not-disturb").getData().getSubTitle());
    }
}

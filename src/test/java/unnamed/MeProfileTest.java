package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.activity.ChooseTimeZoneActivity;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {

    private static String subTitle(ListView list, String title) {
        MenuBean bean = (MenuBean) list.getAdapter().getItem(MeTest.indexOf(list, title));
        return String.valueOf(bean.getSubTitle());
    }

    /** 个人信息页：从"我的"页头部打开 */
    private static Activity openProfile() throws Exception {
        Activity host = MeTest.openMeTab();
        host.findViewById(R.id.tv_nick_name).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return info;
    }

    /** 个人信息页：改昵称和温度单位，保存到用户并重新显示 */
    @Test
    public void editProfileSavesNicknameAndTempUnit() throws Exception {
        Activity info = openProfile();
        ListView list = info.findViewById(R.id.lv_personal_info);

        // 昵称
        MeTest.click(info, list, MeTest.indexOf(list, "Nickname"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Alice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Alice", TuyaHomeSdk.getUserInstance().getUser().getNickName());
        assertEquals("Alice", subTitle(list, "Nickname"));

        // 温度单位
        MeTest.click(info, list, MeTest.indexOf(list, "Temperature unit"));
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, TuyaHomeSdk.getUserInstance().getUser().getTempUnit());
        assertEquals("℉", subTitle(list, "Temperature unit"));
    }

    /** 个人信息页的时区：显示云端时区表里用户的时区，选一个新的保存到用户 */
    @Test
    public void timeZoneIsPickedFromTheCloudList() throws Exception {
        Activity info = openProfile();
        ListView list = info.findViewById(R.id.lv_personal_info);
        assertEquals("GMT+08:00 Asia/Shanghai", subTitle(list, "Time zone"));

        Intent open = MeTest.click(info, list, MeTest.indexOf(list, "Time zone"));
        Activity choose = Robolectric.buildActivity(ChooseTimeZoneActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ListView zones = choose.findViewById(R.id.lv_timezone);
        for (int i = 0; i < zones.getAdapter().getCount(); i++) {
            if ("GMT+01:00 Europe/Berlin".equals(zones.getAdapter().getItem(i))) {
                zones.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(choose.isFinishing());
        assertEquals("Europe/Berlin", TuyaHomeSdk.getUserInstance().getUser().getTimezoneId());
        Shadows.shadowOf(info).receiveResult(open, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("GMT+01:00 Europe/Berlin", subTitle(list, "Time zone"));
    }
}

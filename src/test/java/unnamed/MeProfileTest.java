package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {

    private static String subTitle(ListView list, String title) {
        MenuBean bean = (MenuBean) list.getAdapter().getItem(MeTest.indexOf(list, title));
        return String.valueOf(bean.getSubTitle());
    }

    /** 个人信息页：从"我的"页头部打开，改昵称和温度单位，保存到用户并重新显示 */
    @Test
    public void editProfileSavesNicknameAndTempUnit() throws Exception {
        Activity host = MeTest.openMeTab();
        host.findViewById(R.id.tv_nick_name).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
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
}

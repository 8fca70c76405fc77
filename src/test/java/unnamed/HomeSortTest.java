package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.familydevices.activity.DevicesSortActivity;
import com.tuya.smart.familydevices.bean.DeviceRoomBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.activity.UserTipsActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 家庭设备排序：经 "family_devices" 打开，保存的顺序在首页列表里看得到
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSortTest {

    @Before
    public void login() throws Exception {
        AppLauncher.newProcess();
        // 手机上已允许定位：首页有蓝牙设备时，没有定位权限就会请求它
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        StartTest.loginAsDemo();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> homeDeviceIds(long homeId) {
        List<String> ids = new ArrayList<>();
        for (DeviceBean bean : TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getDeviceList()) {
            ids.add(bean.getDevId());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void savedOrderIsTheHomeListOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new HomeRouterPresenter(host).gotoFamilyDevices(1001L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DevicesSortActivity.class.getName(), intent.getComponent().getClassName());

        DevicesSortActivity sort = Robolectric.buildActivity(DevicesSortActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field field = DevicesSortActivity.class.getDeclaredField("devices");
        field.setAccessible(true);
        List<DeviceRoomBean> shown = (List<DeviceRoomBean>) field.get(sort);
        assertTrue(shown.size() > 1);

        // 倒过来排（拖动的结果），点完成保存
        List<String> before = homeDeviceIds(1001L);
        Collections.reverse(shown);
        TextView done = findText(sort.getWindow().getDecorView(), "Done");
        assertNotNull(done);
        done.performClick();
        ShadowLooper.idleMainLooper();

        List<String> expected = new ArrayList<>(before);
        Collections.reverse(expected);
        assertEquals(expected, homeDeviceIds(1001L));
        assertTrue(sort.isFinishing());

        // the home tab's "All devices" page shows them in the saved order
        com.tuya.smart.homepage.model.manager.FamilyHomeDataManager.getInstance().release();
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        android.support.v4.view.ViewPager pager = shell.findViewById(com.tuya.smart.homepage.view.classic.R.id.viewpager);
        String allDevices = HomeTest.texts(pager.getChildAt(0));
        List<String> savedNames = new ArrayList<>();
        for (DeviceRoomBean bean : shown) {
            if (bean.getType() == DeviceRoomBean.TYPE_DEVICE) {
                savedNames.add(bean.getName());
            }
        }
        List<String> listed = new ArrayList<>(savedNames);
        Collections.sort(listed, (a, b) -> Integer.compare(allDevices.indexOf(a + "\n"), allDevices.indexOf(b + "\n")));
        assertTrue(allDevices, allDevices.contains(savedNames.get(0)));
        assertEquals(savedNames, listed);
    }

    // 首页加载时查询公告：演示用户的公告在公告页显示，按钮关掉它
    @Test
    public void homeLoadShowsTheNoticeAndItsButtonClosesIt() throws Exception {
        HostActivity shell = Robolectric.buildActivity(HostActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals(UserTipsActivity.class.getName(), started.getComponent().getClassName());
        UserTipsActivity tips = Robolectric.buildActivity(UserTipsActivity.class, started).setup().get();
        assertTrue(FamilyTest.shows(tips, "New: scenes at sunset"));
        assertTrue(FamilyTest.shows(tips, "Automations can now start at sunrise or sunset in your home's city."));
        assertTrue(FamilyTest.shows(tips, "Got it"));
        tips.findViewById(R.id.btn_notice).performClick();
        assertTrue(tips.isFinishing());
    }
}

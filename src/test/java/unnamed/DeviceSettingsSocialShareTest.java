package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tuya.share.ShareInfoWrapper;
import com.tuya.share.core.ShareCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 社交分享：分享弹框列出已配置的渠道；QQ、微信没装时报错，装了时交给对方并把结果转给回调
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsSocialShareTest {

    private Activity activity;
    private final StringBuilder results = new StringBuilder();
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onSuccess() {
            results.append("success;");
        }

        @Override
        public void onCancel() {
            results.append("cancel;");
        }

        @Override
        public void onError(int code, String message) {
            results.append(code).append(':').append(message).append(';');
        }
    };

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<ShareChannel, String> appIds = new HashMap<>();
        appIds.put(ShareChannel.QQ, "1104");
        appIds.put(ShareChannel.WECHAT_SESSION, "wx01");
        ShareManager.INSTANCE.init(activity.getApplicationContext(), appIds);
    }

    private static ShareInfoWrapper info() {
        ShareInfoWrapper info = new ShareInfoWrapper();
        info.appName = "Smart";
        info.title = "My device";
        info.summary = "Have a look";
        info.targetUrl = "https://example.com/d/1";
        return info;
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Dialog openShareDialog() {
        ShareManager.INSTANCE.share(activity, info(), callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void qqSharesWhenInstalledAndReportsWhenNot() {
        Dialog dialog = openShareDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnQQ).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnWeixin).getVisibility());

        dialog.findViewById(R.id.btnQQ).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10000:" + activity.getString(R.string.share_qq_uninstall) + ";", results.toString());
        // 弹框稍后关闭
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        install("com.tencent.mobileqq");
        results.setLength(0);
        openShareDialog().findViewById(R.id.btnQQ).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("success;", results.toString());
    }

    @Test
    public void wechatGetsTheLinkAndItsAnswerGoesToTheCallback() {
        install("com.tencent.mm");
        openShareDialog().findViewById(R.id.btnWeixin).performClick();
        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/d/1"));

        BaseResp cancelled = new BaseResp() {
            @Override
            public int getType() {
                return 2;
            }
        };
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        ShareCore.INSTANCE.onResponse(activity, cancelled);
        assertEquals("cancel;", results.toString());
    }

    @Test
    public void noNetworkStopsTheShare() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        install("com.tencent.mobileqq");
        openShareDialog().findViewById(R.id.btnQQ).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10007:" + activity.getString(R.string.share_network_error) + ";", results.toString());
    }
}

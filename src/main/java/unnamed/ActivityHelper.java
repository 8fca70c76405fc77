package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 页面常用操作：颜色、尺寸、打开页面、关闭加载框、加密保存
 */
public class ActivityHelper {

    public static int getColor(int colorRes, Context context) {
        return context.getResources().getColor(colorRes);
    }

    public static int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 打开页面 */
    public static void launch(Activity activity, Intent intent) {
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    /** 关闭加载框 */
    public static void hideLoading(Context context) {
        LoadingDialogHelper.dismissFullPageLoading();
    }

    /** 配网成功后保存 Wi-Fi 密码（AES 加密），下次配网时带出 */
    public static void reportPassword(String value, String key, String name) {
        if (value == null) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            String encrypted = Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
            com.tuya.smart.sdk.TuyaSdk.getApplication().getSharedPreferences("config_wifi", Context.MODE_PRIVATE)
                    .edit().putString(name, encrypted).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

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

    public static String getString(int stringRes, Context context) {
        return context.getString(stringRes);
    }

    public static void setTextColorRes(android.widget.TextView view, int colorRes) {
        view.setTextColor(getColor(colorRes, view.getContext()));
    }

    /** 打开页面 */
    public static void startActivity(Activity activity, Intent intent) {
        launch(activity, intent);
    }

    /** 设备热点名的样式列表，如 SmartLife-XXXX */
    public static java.util.List<String> getTextStyle(Context context) {
        java.util.List<String> names = new java.util.ArrayList<>();
        AssetResourceConfig assetResource = AssetsUtil.readAssetResource(context, "asset_resource.json");
        String prefixes = assetResource == null ? null : assetResource.getSsidPrefixes();
        if (android.text.TextUtils.isEmpty(prefixes)) {
            names.add("SmartLife-XXXX");
        } else {
            for (String prefix : prefixes.split("\\|")) {
                names.add(prefix + "-XXXX");
            }
        }
        return names;
    }

    /** 关闭页面 */
    public static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ActivityNavigator.finishActivity((Activity) context);
        }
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

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean getBoolean(int boolRes, Context context) {
        return context.getResources().getBoolean(boolRes);
    }

    /** 读出 reportPassword 保存的值，没有时为 null */
    public static String readEncrypted(String name, String key) {
        String encrypted = com.tuya.smart.sdk.TuyaSdk.getApplication().getSharedPreferences("config_wifi", Context.MODE_PRIVATE)
                .getString(name, null);
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 打开页面，结果回到 context 所在的页面 */
    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ActivityNavigator.startActivityForResult((Activity) context, intent, requestCode, 0, false);
        }
    }

    public static void startActivityForResult(Context context, Intent intent) {
        startActivityForResult(context, intent, -1);
    }

    /** direction：页面切换的动画方向 */
    public static void startActivityForResult(Context context, Intent intent, int requestCode, int direction) {
        if (context instanceof Activity) {
            ActivityNavigator.startActivityForResult((Activity) context, intent, requestCode, direction, false);
        }
    }
}

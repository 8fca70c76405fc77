/*
 * Static helpers for diagnostics and log upload. Login and logout are reported to the DotDog log
 * uploader. Feedback objects are filled from the signed-in user's contact details. The extra info
 * carries the build commit id, and the app's version name and code are read from the package
 * manager with fallbacks.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.loguploader.init.DotDog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.logupload.Feedback;
import com.tuya.smart.logupload.R;

public class AppDiagnostics {
    public static void reportLogin(Context context) {

        // Nothing is reported when no user is signed in. Otherwise the whole user object goes as
        // JSON, along with its uid.
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            DotDog.login(context, JSON.toJSONString(TuyaHomeSdk.getUserInstance().getUser()), TuyaHomeSdk.getUserInstance().getUser().getUid());
        }
    }

    public static void reportLogout(Context context) {
        DotDog.logout(context);
    }

    public static Feedback buildFeedback(String content) {
        Feedback feedback = new Feedback();
        feedback.content = content;
        // Time is in whole seconds; for example, 5,250 ms becomes 5 through integer division.
        feedback.occurTime = System.currentTimeMillis() / 1000;
        feedback.contact = getContactInfo();
        return feedback;
    }

    public static String getContactInfo() {
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            String mobile = TuyaHomeSdk.getUserInstance().getUser().getMobile();
            // Prefers the mobile number and falls back to email only when the mobile is null or
            // empty. With no user it returns "".
            return TextUtils.isEmpty(mobile) ? TuyaHomeSdk.getUserInstance().getUser().getEmail() : mobile;
        }
        return "";
    }

    public static JSONObject buildExtraInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        // The commit id comes from a string resource in the logupload module, so it is fixed when
        // the app is built.
        jsonObject.put("buildCommitId", context.getString(R.string.build_commitid));
        return jsonObject;
    }


    public static String getVersionName(@NonNull Context context) {
        String versionName = "0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // An empty or null version name is normalised to "0", which is also the value returned
            // when lookup throws.
            if (TextUtils.isEmpty(versionName)) {
                versionName = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static int getVersionCode(@NonNull Context context) {
        int versionCode = 0;
        try {
            // Returns 0 if the package lookup fails.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}

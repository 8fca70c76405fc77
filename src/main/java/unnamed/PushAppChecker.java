/*
 * Tells whether each push channel is usable. The is...Present methods test whether a marker class
 * can be loaded. The is...Empty methods test whether that channel's key, read from manifest
 * metadata or string resources, is empty. Both kinds only log and return a boolean.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.push.api.R;

public class PushAppChecker {

    public static boolean isVivoPushPresent() {
        boolean vivoAppExist = isClassPresent("com.tuya.smart.push.vivo.VivoApp");
        return vivoAppExist;
    }

    public static boolean isUmengPushPresent() {
        return isClassPresent("com.tuya.smart.push.UmengApp");
    }

    public static boolean isXgPushPresent() {
        return isClassPresent("com.tuya.push.xg.XGApp");
    }

    public static boolean isFcmPushPresent() {
        return isClassPresent("com.tuya.smart.fcmpush.FcmApp");
    }

    public static boolean isOppoPushPresent() {
        return isClassPresent("com.tuya.smart.push.oppo.OppoApp");
    }

    private static boolean isClassPresent(String className) {
        boolean exist = false;
        try {
            // Class.forName also initializes the class, so its static initializers run during the
            // check. A ClassNotFoundException leaves exist false.
            exist = Class.forName(className) != null;
            L.i("CheckPackageExistUtils",className + " exist：" + exist);
        } catch (ClassNotFoundException e) {
            L.d("CheckPackageExistUtils",className + " not exist：" + exist);
            e.printStackTrace();
        }
        return exist;
    }

    public static boolean isSenderIdEmpty(){
        // readMetaData may return an empty string or null, and TextUtils.isEmpty treats both as
        // empty.
        boolean senderIdEmpty = TextUtils.isEmpty(readMetaData("SENDER_ID", ServiceLocator.getApplication()));
        L.i("CheckPackageExistUtils","senderIdEmpty : " + senderIdEmpty);
        return senderIdEmpty ;
    }

    public static boolean isUmengKeyEmpty(){
        boolean umengKeyEmpty = TextUtils.isEmpty(readMetaData("UMENG_APPKEY", ServiceLocator.getApplication()));
        L.i("CheckPackageExistUtils","umengKeyEmpty : " + umengKeyEmpty);
        return umengKeyEmpty;
    }
    public static boolean isXgKeyEmpty(){
        // These keys come from string resources, not from manifest metadata.
        boolean xgKeyEmpty = TextUtils.isEmpty(ServiceLocator.getApplication().getString(R.string.xg_access_id));
        L.i("CheckPackageExistUtils","xgKeyEmpty : " + xgKeyEmpty);
        return xgKeyEmpty;
    }

    public static boolean isVivoKeyEmpty(){
        boolean vivoKeyEmpty = TextUtils.isEmpty(ServiceLocator.getApplication().getString(R.string.vivo_app_id));
        L.i("CheckPackageExistUtils","vivoKeyEmpty : " + vivoKeyEmpty);
        return vivoKeyEmpty;
    }

    public static boolean isOppoKeyEmpty(){
        boolean oppoKeyEmpty = TextUtils.isEmpty(ServiceLocator.getApplication().getString(R.string.oppo_app_id));
        L.i("CheckPackageExistUtils","oppoKeyEmpty : " + oppoKeyEmpty);
        return oppoKeyEmpty;
    }

    public static String readMetaData(String key, Context context) {
        String value="";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
             // Returns "" if the lookup throws, including when metaData is null. Returns null if
             // the key is absent.
             value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }
}

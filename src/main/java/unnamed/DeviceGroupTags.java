/*
 * Builds and parses string tags that mark list entries as a device ("dev-" plus device id) or a
 * group ("group-" plus numeric group id). It also reads two boolean resources to decide whether
 * BLE or BLE mesh support is on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.homepage.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public final class DeviceGroupTags {

    public static boolean isBleMeshSupported(Context context) {
        boolean bleMeshEnable = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        boolean bleEnable = context.getResources().getBoolean(R.bool.is_need_ble_support);

        // True when either resource flag is set.
        return bleEnable || bleMeshEnable;
    }

    public static String getDeviceTag(DeviceBean bean) {
        // A null bean yields the bare prefix "dev-", because getDeviceId returns "" for null.
        return "dev-" + getDeviceId(bean);
    }

    public static String getGroupTag(GroupBean bean) {
        return "group-" + getGroupId(bean);
    }

    public static String getDeviceId(DeviceBean bean) {
        return bean != null ? bean.getDevId() : "";
    }

    public static String getGroupId(GroupBean bean) {
        return bean != null ? String.valueOf(bean.getId()) : "";
    }

    public static boolean isDeviceTag(String tag) {
        return !TextUtils.isEmpty(tag) ? tag.startsWith("dev-") : false;
    }

    public static boolean isGroupTag(String tag) {
        return !TextUtils.isEmpty(tag) ? tag.startsWith("group-") : false;
    }

    public static String extractDeviceId(String tag) {
        // The prefix is cut off without checking it is present, so callers should test with
        // isDeviceTag first; "dev-abc" gives "abc".
        return !TextUtils.isEmpty(tag) ? tag.substring("dev-".length()) : "";
    }

    public static long extractGroupId(String tag) {
        // "group-42" gives 42; an empty or null tag gives -1. A remainder that is not a number
        // makes Long.parseLong throw NumberFormatException.
        return !TextUtils.isEmpty(tag) ? Long.parseLong(tag.substring("group-".length())) : -1;
    }

}

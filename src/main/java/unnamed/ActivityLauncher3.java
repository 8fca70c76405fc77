package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

/**
 * 按页面模板（.mist 名）打开页面，参数放进 Intent 的 extras
 */
public class ActivityLauncher3 {

    public static void startActivityWithData(Class<? extends Activity> target, Activity activity, String mistName,
                                             Map<String, Object> data, int requestCode, int direction) {
        Intent intent = buildIntent(target, activity, "", mistName, data);
        ActivityNavigator.startActivityForResult(activity, intent, requestCode, direction, false);
    }

    public static void startActivityWithExtras(Class<? extends Activity> target, Activity activity, String title,
                                               String mistName, String url, Map<String, Object> input,
                                               boolean shouldFinish, boolean forResult, int requestCode, int direction) {
        Intent intent = buildIntent(target, activity, title, mistName, input);
        intent.putExtra("url", url);
        if (forResult) {
            ActivityNavigator.startActivityForResult(activity, intent, requestCode, direction, shouldFinish);
        } else {
            ActivityNavigator.startActivity(activity, intent, direction, shouldFinish);
        }
    }

    private static Intent buildIntent(Class<? extends Activity> target, Activity activity, String title,
                                      String mistName, Map<String, Object> data) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("title", title);
        intent.putExtra("mist", mistName);
        if (data != null) {
            Bundle extras = new Bundle();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Long) {
                    extras.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof Integer) {
                    extras.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    extras.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof String) {
                    extras.putString(entry.getKey(), (String) value);
                } else if (value instanceof Serializable) {
                    extras.putSerializable(entry.getKey(), (Serializable) value);
                }
            }
            intent.putExtras(extras);
        }
        return intent;
    }
}

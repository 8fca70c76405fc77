package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开 Mist 模板页：页面类、模板文件名、页面数据、业务名
 */
public class MistPageLauncher {

    public static void startPage(Class<? extends Activity> page, Activity activity, String mistFile, Map<String, Object> data, String biz) {
        Intent intent = new Intent(activity, page);
        intent.putExtra("mist_file", mistFile);
        intent.putExtra("mist_data", (Serializable) new HashMap<>(data));
        intent.putExtra("mist_biz", biz);
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }
}

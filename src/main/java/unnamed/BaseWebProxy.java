package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络插件（TYNetwork）：getNetworkType 答当前网络类型
 */
public class BaseWebProxy extends WebProxy {

    @Override
    public boolean dispatch(String name, String parameter, JsEventSender sender) {
        if (!"getNetworkType".equals(name)) {
            return false;
        }
        dispatchCommand(name, sender);
        return true;
    }

    public void dispatchCommand(String command, JsEventSender sender) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String type;
        if (info == null || !info.isConnected()) {
            type = "NONE";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "WIFI";
        } else {
            type = "GPRS";
        }
        JsResponse response = new JsResponse();
        response.putData("type", type);
        sender.success(response);
    }
}

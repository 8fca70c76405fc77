/*
 * Opens the "panelAction" scheme with a Bundle whose "action" entry names the request.
 * notifyCreateScene reports whether creating a scene succeeded. The three autoEvent methods pass
 * the scene id and differ only in autoType: 0, 2 and 1 respectively.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class PanelActionRouter {
    public void notifyCreateScene(Context context, boolean success) {
        Bundle data = new Bundle();
        data.putString("action", "createScene");
        // The outcome travels under the short key "suc".
        data.putBoolean("suc", success);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "panelAction", data));
    }

    public void openAutoEvent(Context context, String sceneId) {
        Bundle data = new Bundle();
        data.putString("action", "autoEvent");
        data.putString("sceneId", sceneId);
        data.putInt("autoType", 0);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "panelAction", data));
    }

    public void openAutoEventAlt(Context context, String sceneId) {
        Bundle data = new Bundle();
        data.putString("action", "autoEvent");
        data.putString("sceneId", sceneId);
        data.putInt("autoType", 2);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "panelAction", data));
    }

    public void openAutoEventMulti(Context context, String sceneId) {
        Bundle data = new Bundle();
        data.putString("action", "autoEvent");
        data.putString("sceneId", sceneId);
        data.putInt("autoType", 1);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "panelAction", data));
    }
}

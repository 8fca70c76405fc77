/*
 * Bridges scene-automation changes to React Native. The constructor subscribes to the SDK event
 * bus, onEvent turns each SceneAutoChange into a createAuto, deleteAuto or editAuto JS event
 * carrying the scene id, and onDestroy unsubscribes. querySceneEnabled answers a JS query
 * synchronously from the scene data service through one of two callbacks.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.event.SceneAutoEvent;
import com.tuya.smart.scene.api.SceneDataService;

import java.util.HashMap;
import java.util.Map;

public class SceneAutoPresenter extends BasePresenter implements SceneAutoEvent {

    private ReactApplicationContext reactContext;

    public SceneAutoPresenter(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        TuyaSmartSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(SceneAutoChange event) {
        WritableMap map = Arguments.createMap();
        map.putString("sceneId", event.getSceneId());
        // Action 0 maps to createAuto, 1 to deleteAuto and 2 to editAuto. Any other action emits
        // nothing.
        if (event.getAction() == 0) {
            ReactMapConverter.emitEvent(reactContext, "createAuto", map);
        } else if (event.getAction() == 1) {
            ReactMapConverter.emitEvent(reactContext, "deleteAuto", map);
        } else if (event.getAction() == 2) {
            ReactMapConverter.emitEvent(reactContext, "editAuto", map);
        }
    }

    public void querySceneEnabled(String sceneId, Callback successCallback, Callback errorCallback) {
        SceneDataService dataService = (SceneDataService) ServiceLocator.getInstance().getService(SceneDataService.class.getName());
        Boolean enable = dataService.isSceneEnabled(sceneId);
        // A null answer means the state is unknown, so the error callback fires with no arguments.
        if (enable == null) {
            errorCallback.invoke();
        } else {
            Map<String, Boolean> map = new HashMap<>();
            map.put(sceneId, enable);
            // The map goes through its toString form, e.g. {s1=true}, which is handed as text to
            // ReactMapConverter.stringMap.
            WritableMap writableMap = ReactMapConverter.stringMap(map.toString());
            successCallback.invoke(writableMap);
        }
    }

}

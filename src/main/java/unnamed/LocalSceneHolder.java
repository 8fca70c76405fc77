/*
 * Keeps a single process-wide ZigBee local scene so several screens can share it. Creating one
 * replaces any earlier one. The getter returns null before any creation or after a clear.
 */
package unnamed;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeLocalScene;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public final class LocalSceneHolder {

    private static ITuyaZigBeeLocalScene localScene;

    public static void createLocalScene(List<SceneTask> condition, List<SceneTask> tasks){
        localScene = TuyaHomeSdk.getSceneManagerInstance().newTuyaZigBeeLocalScene(condition, tasks);
    }

    public static ITuyaZigBeeLocalScene getLocalScene() {
        return localScene;
    }

    public static void clearLocalScene(){
        localScene = null;
    }
}

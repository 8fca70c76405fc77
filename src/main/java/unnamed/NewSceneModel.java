/*
 * Model for creating a scene. It edits SceneDataManager's current scene directly, has no scene map
 * and never counts as a recommended scene.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.Map;

public class NewSceneModel extends BaseSceneModel {

    public NewSceneModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    protected SmartSceneBean loadScene() {
        return SceneDataManager.getInstance().getCurrentScene();
    }

    @Override
    protected Map<String, SmartSceneBean> loadSceneMap() {
        return null;
    }

    @Override
    public boolean isRecommended() {
        return false;
    }
}

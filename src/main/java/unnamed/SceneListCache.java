package unnamed;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一次显示的场景列表，为空时取当前缓存的一键执行场景
 */
public class SceneListCache {

    private static final List<SmartSceneBean> scenes = new ArrayList<>();

    public static void update(ArrayList<SmartSceneBean> list) {
        scenes.clear();
        scenes.addAll(list != null ? list : SceneDataManager.getInstance().getLocalScenes());
    }

    public static List<SmartSceneBean> getScenes() {
        return scenes;
    }
}

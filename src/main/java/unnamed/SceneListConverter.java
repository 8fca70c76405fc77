/*
 * Splits a list of scenes into two JS arrays for React Native. Scenes with at least one condition
 * go under "autos" and keep their enabled flag; the rest go under "scenes" with enabled set to
 * false. Each list is serialised with fastjson and converted back into a WritableArray.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.rnplugin.tyrctscenepanelmanager.model.bean.SceneAndAutoBean;

import java.util.ArrayList;
import java.util.List;

public class SceneListConverter {

    public WritableMap convertScenes(List<SceneBean> scenes) {
        WritableMap map = Arguments.createMap();
        // A null or empty list gives an empty map with neither key. Likewise, a key is absent when
        // no scene falls into its group.
        if (scenes != null && scenes.size() > 0) {
            List<SceneAndAutoBean> autoBeans = new ArrayList<>();
            List<SceneAndAutoBean> sceneBeans = new ArrayList<>();
            for (SceneBean scene : scenes) {
                SceneAndAutoBean bean = new SceneAndAutoBean();
                List<SceneCondition> sceneConditions = scene.getConditions();
                bean.setId(scene.getId());
                bean.setName(scene.getName());
                bean.setDisplayColor(scene.getDisplayColor());
                bean.setBackground(scene.getBackground());
                bean.setDisplayIcon(scene.getCoverIcon());
                // scenes with conditions are automations
                if (sceneConditions != null && sceneConditions.size() > 0) {
                    bean.setEnabled(scene.isEnabled());
                    autoBeans.add(bean);
                    // The whole accumulated list is serialised again and the key overwritten on
                    // every match, so after the loop each key holds all beans of its group in
                    // input order.
                    WritableArray autos = ReactMapConverter.jsonArrayToArray(JSON.parseArray(JSON.toJSONString(autoBeans)));
                    map.putArray("autos", autos);
                } else {
                    // Manual scenes are always reported as disabled.
                    bean.setEnabled(false);
                    sceneBeans.add(bean);
                    WritableArray scenes_ = ReactMapConverter.jsonArrayToArray(JSON.parseArray(JSON.toJSONString(sceneBeans)));
                    map.putArray("scenes", scenes_);
                }
            }
        }
        return map;
    }

}

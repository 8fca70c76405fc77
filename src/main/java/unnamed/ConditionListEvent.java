/*
 * Event that holds a list of scene conditions by reference, as posted by
 * SceneEventPoster.postConditionList.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

import java.util.List;

public class ConditionListEvent {

    private List<SceneCondition> conditionList;

    public ConditionListEvent(List<SceneCondition> conditionList) {
        this.conditionList = conditionList;
    }
}

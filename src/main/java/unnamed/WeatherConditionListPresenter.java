/*
 * Saves a weather condition whenever the list UI refreshes. It builds the picked condition through
 * the parent, turns it into a city-based SceneCondition and stores it in SceneDataManager.
 * loadData asks the ConditionListModel to load the conditions.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.List;

public class WeatherConditionListPresenter extends AbstractConditionListPresenter {

    public WeatherConditionListPresenter(Activity activity, IConditionListView conditionListView) {
        super(activity, conditionListView);
    }

    @Override
    public void loadData() {
        ((ConditionListModel) conditionListModel).loadConditions();
    }

    @Override
    protected void refreshUi() {
        ConditionBuildResult conditionBuildResult = buildConditionResult();
        // With nothing picked, nothing is saved.
        if (conditionBuildResult == null) {
            return;
        }
        PlaceFacadeBean city = new PlaceFacadeBean();
        // The parent puts the entity id in the entity-name slot and the entity name in extra text,
        // so here they become the city id, which must parse as a long, and the city name.
        city.setCityId(Long.parseLong(conditionBuildResult.getEntityName()));
        city.setCity(conditionBuildResult.getExtraText());
        // The first expression entry must be a list of at least three items; its third item, as a
        // string, becomes the enum rule value next to the dp ids.
        EnumRule rule = EnumRule.newInstance(conditionBuildResult.getDpIds(), String.valueOf(((List) conditionBuildResult.getExpr().get(0)).get(2)));

        SceneCondition sceneCondition = SceneCondition.createWeatherCondition(city, conditionBuildResult.getDpIds(), rule);
        sceneCondition.setExpr(conditionBuildResult.getExpr());
        sceneCondition.setIconUrl(conditionBuildResult.getIconUrl());
        sceneCondition.setExtraInfo(conditionBuildResult.getExtraInfo());
        sceneCondition.setExprDisplay(conditionBuildResult.getDisplayText());
        // Saved with template id -1, after which a task count event is posted.
        SceneDataManager.getInstance().saveCondition(sceneId, sceneCondition, -1);
        SceneEventPoster.postTaskCount(-1);
    }
}

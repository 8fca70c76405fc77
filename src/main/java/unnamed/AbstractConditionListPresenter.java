/*
 * Turns the one picked condition in a list model into a single ConditionBuildResult and connects a
 * ConditionListModel to the inherited list presenter. createListModel stores the new model in the
 * shared conditionListModel field. buildConditionResult reads that model's conditions together
 * with the inherited percentFlags and percent1Flags maps. onDestroy tears the model down and
 * clears the field, and subclasses decide what to do with the built result.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractConditionListPresenter extends ConditionListPresenter {
    public AbstractConditionListPresenter(Activity activity, IConditionListView conditionListView) {
        super(activity, conditionListView);
    }

    @Override
    protected IConditionListModel createListModel() {
        // The model gets the presenter's mHandler, so its results come back as handler messages;
        // it is also kept in the inherited field that the other methods cast and read.
        conditionListModel = new ConditionListModel(activity, mHandler);
        return conditionListModel;
    }

    @Override
    protected ConditionBuildResult buildConditionResult() {
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        String displayText = "";
        List<Object> expr = new ArrayList<>();
        String entityName = "";
        String dpIds = null;
        String iconUrl = "";
        String entityId = "";

        // Stays true unless some condition has a chosen key; in that case the method returns null
        // so callers can skip saving.
        boolean isAllValueNull = true;
        Boolean percentFlag;
        Boolean percent1Flag;
        // Each condition with a chosen key overwrites every collected field, so when several are
        // chosen the last one in list order wins; e.g. A and B both chosen gives a result that
        // describes B only.
        for (ConditionBeanWrapper conditionBeanWrapper : conditionListModel.getConditions()) {
            Object value = conditionBeanWrapper.getChooseKey();
            if (value != null) {
                isAllValueNull = false;
                // Flags are looked up by the condition id turned into a string; a missing entry
                // gives a null Boolean that is passed on to the converter unchanged.
                percentFlag = percentFlags.get(String.valueOf(conditionBeanWrapper.getId()));
                percent1Flag = percent1Flags.get(String.valueOf(conditionBeanWrapper.getId()));
                dpIds = conditionBeanWrapper.getEntitySubId();
                entityId = conditionBeanWrapper.getEntityId();
                extraInfoBean = SceneBeanConverter.buildConditionExtraInfo(conditionBeanWrapper, percentFlag, percent1Flag, value, dpIds);
                displayText = conditionBeanWrapper.getName() + ":" + SceneBeanConverter.buildConditionText(conditionBeanWrapper, percentFlag, percent1Flag);

                expr = SceneBeanConverter.buildConditionValueList(conditionBeanWrapper, value, "$", dpIds);

                entityName = conditionBeanWrapper.getEntityName();
                iconUrl = conditionBeanWrapper.getIconUrl();
            }
        }

        if (isAllValueNull) {
            return null;
        }
        ConditionBuildResult buildResult = new ConditionBuildResult();
        // Entity type is fixed at 3 for every result built here.
        buildResult.setEntityType(3);
        buildResult.setDpIds(dpIds);
        // The entity id goes into the entity-name slot and the entity name into extra text;
        // WeatherConditionListPresenter depends on this layout, parsing entity name as a numeric
        // city id and reading extra text as the city name.
        buildResult.setEntityName(entityId);
        buildResult.setExtraInfo(extraInfoBean);
        buildResult.setDisplayText(displayText);
        buildResult.setExpr(expr);
        buildResult.setExtraText(entityName);
        buildResult.setIconUrl(iconUrl);
        return buildResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ConditionListModel)conditionListModel).onDestroy();
        // After this the field is null and the other methods would dereference it, so onDestroy
        // must be the last call on this presenter.
        conditionListModel = null;
    }
}

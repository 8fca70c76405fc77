/*
 * Fetches every scene condition for the current family from the Tuya scene manager, drops entity
 * types 9 and 11, and converts the rest to ConditionBeanWrapper. The converted items are appended
 * to the inherited conditions list. Outcomes are reported through the base class's resultSuccess
 * and resultError.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.model.IConditionListModel;

import java.util.ArrayList;
import java.util.List;

public class ConditionListModel extends DeviceConditionModel implements IConditionListModel {
    public ConditionListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void loadConditions() {
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneTextUtils.getFamilyId(), ConditionSourceHelper.getConditionSource(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                handleConditions(result);

            }

            public void handleConditions(List<ConditionListBean> result) {
                // entity types 9 and 11 are left out of the list
                List<ConditionListBean> excludedConditions = new ArrayList<>();
                // Matches are collected and removed after the loop, because removing inside a
                // for-each would throw ConcurrentModificationException.
                for (ConditionListBean item : result) {
                    int entityType = item.getEntityType();
                    if (entityType == 9
                            || entityType == 11) {
                        excludedConditions.add(item);
                    }
                }
                
                // This mutates the list handed in by the SDK callback.
                result.removeAll(excludedConditions);
                // The raw cast requires the SDK's list to be an ArrayList.
                List<ConditionBeanWrapper> conditionWrappers = SceneBeanConverter.convertConditions((ArrayList) result);
                // Each successful load appends to what conditions already holds instead of
                // replacing it.
                ConditionListModel.this.conditions.addAll(conditionWrappers);
                // Success carries no payload; the converted items exist only in conditions.
                resultSuccess(2, null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1, errorCode, errorMessage);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

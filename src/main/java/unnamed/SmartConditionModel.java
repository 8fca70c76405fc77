/*
 * Loads every condition type for the current family and condition source. It converts them to
 * wrapper beans and posts them with code 5001, or posts 5002 with the error code and message.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.main.model.ISmartCreateModel;

import java.util.ArrayList;
import java.util.List;

public class SmartConditionModel extends BaseModel implements ISmartCreateModel {

    public SmartConditionModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Holds no listeners or resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    public void loadConditionList() {
        // The third argument is an empty string. onSuccess receives an untyped object that is cast
        // to a list of ConditionListBean.
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneTextUtils.getFamilyId(), ConditionSourceHelper.getConditionSource(), "", new ITuyaResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleConditionList((List<ConditionListBean>) data);
            }

            @Override
            public void onError(String code, String error) {
                resultError(5002, code, error);
            }

            private void handleConditionList(List<ConditionListBean> conditionListBeans) {
                // The converter takes an ArrayList, so the list is cast once more before
                // conversion.
                List<ConditionBeanWrapper> conditionBeans = SceneBeanConverter.convertConditions((ArrayList<ConditionListBean>) conditionListBeans);
                resultSuccess(5001, conditionBeans);
            }
        });
    }
}

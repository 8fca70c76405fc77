package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 设备条件：列出设备可作条件的 dp，取值选好后把条件加到正在编辑的场景
 */
public class DevConditionListPresenter extends ConditionListPresenter {

    public DevConditionListPresenter(Activity activity, IFuncListView view) {
        super(activity, view);
    }

    @Override
    public void loadData() {
        conditionListModel.queryDeviceConditions(devId);
    }

    @Override
    protected void refreshUi() {
        ConditionBuildResult result = buildConditionResult();
        if (result.getExpr() == null || result.getExpr().isEmpty()) {
            return;
        }
        SceneCondition sceneCondition = new SceneCondition();
        sceneCondition.setEntityId(devId);
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            sceneCondition.setEntityName(deviceBean.getName());
        }
        sceneCondition.setEntitySubIds(result.getDpIds());
        sceneCondition.setEntityType(result.getEntityType());
        if (result.getType() != null) {
            sceneCondition.setCondType(result.getType());
        }
        sceneCondition.setExpr(result.getExpr());
        sceneCondition.setExprDisplay(result.getDisplayText());
        sceneCondition.setExtraInfo(result.getExtraInfo());
        sceneCondition.setIconUrl(result.getIconUrl());
        SceneDataManager.getInstance().saveCondition(sceneId, sceneCondition, -1);
        SceneEventPoster.postTaskCount(-1);
    }
}

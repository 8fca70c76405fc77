/*
 * Shows a recommended scene taken from the launching Activity's intent and lets the user adopt or
 * dismiss it. The constructor reads the scene and its type from the intent, pushes name,
 * description, star, cover colour, background, conditions and actions to the view, registers on
 * the SDK event bus and looks up the mall service. Adding opens the smart or manual editor by
 * type, after marking the cached copy enabled and on top; removing calls the cloud and, on
 * success, opens a panel route, goes back and posts a list refresh. Replies from RecommendModel
 * reach handleMessage, and onDestroy must run to unregister from the event bus.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.view.IRecommandView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.tuyamall.api.TuyaMallService;

/**
 * 设备推荐场景
 *
 */
public class RecommendScenePresenter extends BasePresenter implements ScenePageCloseEvent {

    private Activity activity;
    private IRecommandView view;
    private RecommendModel helper;
    /**
     * Deserialized from the "recommand_data" extra; the constructor dereferences it at once, so
     * the launching intent must carry it.
     */
    private SmartSceneBean recommandScene;
    /**
     * 1 selects the smart editor in addRecommendScene; any other value, including the -1 default
     * when the extra is absent, selects the manual editor.
     */
    private int recommandType;

    /**
     * Null when ServiceLocator2 has no mall service; openMallUrl checks for that before use.
     */
    private TuyaMallService mallService;


    public RecommendScenePresenter(Activity activity, IRecommandView view) {
        this.activity = activity;
        this.view = view;
        // RecommendModel posts its results to mHandler, which dispatches them to handleMessage
        // below.
        this.helper = new RecommendModel(activity, mHandler);
        recommandScene = (SmartSceneBean) this.activity.getIntent().getSerializableExtra("recommand_data");
        recommandType = this.activity.getIntent().getIntExtra("recommand_type", -1);
        // The cover colour is stored without a leading '#'; an empty value falls back to the fixed
        // default, e.g. "" gives "#63A993" and "FF0000" gives "#FF0000".
        String color = TextUtils.isEmpty(recommandScene.getCoverColor()) ? "#" + "63A993" : "#" + recommandScene.getCoverColor();
        view.showSceneInfo(recommandScene.getName(), recommandScene.getRecommandDes(), recommandScene.getStar()
                , color, recommandScene.getBackground());
        view.showSceneTasks(recommandScene.getConditions(), recommandScene.getActions());
        // Registration lets onEvent finish the activity; onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this);
        mallService = (TuyaMallService) ServiceLocator2.getInstance().getService(TuyaMallService.class.getName());
    }

    /**
     * 添加事件
     */
    public void addRecommendScene() {
        // A scene with a geofence condition is refused with a tip dialog unless the account is
        // foreign, before any editor opens.
        if (SceneTextUtils.hasGeofenceCondition(recommandScene.getConditions()) && !CountryUtils2.isForeignAccount()) {
            view.showTipDialog(activity.getString(R.string.scene_android_not_support), "");
            return;
        }
        if (recommandType == 1) {
            if (recommandScene == null) {
                return;
            }
            Intent intent = SmartEditActivity.createIntent(activity);

            // Only a scene already in the SceneDataManager cache is marked; when the lookup by id
            // misses, the editor still opens with just the extras below.
            SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(recommandScene.getId());
            if (sceneBean != null) {
                sceneBean.setEnabled(true);
                sceneBean.setTop(true);

                // 需要先更新数据到本地
                SceneDataManager.getInstance().updateScene(sceneBean);
            }
            // The same two extras go to both editors; only the activity class and the enabled/top
            // order differ between the branches.
            intent.putExtra("extra_isSmartCreate", true);
            intent.putExtra("imageUri", recommandScene.getBackground());
            ActivityNavigator.startActivity(activity, intent, 3, false);
        } else {
            if (recommandScene == null) {
                return;
            }
            Intent intent = ManualEditActivity.createIntent(activity);

            SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(recommandScene.getId());
            if (sceneBean != null) {
                sceneBean.setTop(true);
                sceneBean.setEnabled(true);
                // 需要先更新数据到本地
                SceneDataManager.getInstance().updateScene(sceneBean);
            }
            intent.putExtra("extra_isSmartCreate", true);
            intent.putExtra("imageUri", recommandScene.getBackground());
            ActivityNavigator.startActivity(activity, intent, 3, false);

        }
    }


    /**
     * 移除事件
     */
    public void removeRecommendScene() {
        // The scene id is held as a string but the SDK call takes a long, so a non-numeric id
        // makes Long.parseLong throw NumberFormatException before any request is sent.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneTextUtils.getFamilyId(), Long.parseLong(recommandScene.getId()), null, new IResultCallback() {
            @Override
            public void onSuccess() {
                // On success the panel route is opened for this scene id, then the view goes back
                // and the scene list is asked to refresh.
                new PanelActionRouter().openAutoEventMulti(activity, recommandScene.getId());
                goBack(recommandScene);
                SceneEventPoster.postSceneListRefresh();
            }

            // Errors leave the screen as it is; no message is shown.
            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * 返回场景推荐列表
     */
    private void goBack(SmartSceneBean scene) {
        view.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(ResultCodeEvent event) {
        // Each ResultCodeEvent delivered on the event bus finishes the hosting activity.
        activity.finish();
    }

    /**
     * Hands the JSON string to RecommendModel; its reply comes back later as message 37 or 38.
     */
    public void forwardMessage(String json) {
        helper.requestRecommend(json);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 37:
                // Code 37 carries a Result whose obj is a relative URL string to open in the mall.
                openMallUrl((String) ((Result) msg.obj).getObj());
                break;
            case 38:
                Result result = (Result) msg.obj;
                // Code 38 carries a failed Result whose error text is toasted.
                ToastUtil2.showLongToast(activity, result.getError());
                break;
        }

        // Both cases still fall through to the base handler, whose return value is passed on.
        return super.handleMessage(msg);
    }

    private void openMallUrl(String url) {
        if (mallService != null && mallService.isSupportMall()) {
            String baseUrl = mallService.getMallUserCenterUrl();
            // Drops the last path segment of the user-centre URL and appends the received path,
            // e.g. "host/a/center" with "/item" gives "host/a/item".
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
            L.d("HOST--", baseUrl + url);
            SchemeNavigator.openScheme(activity, baseUrl + url);
        }
    }
}

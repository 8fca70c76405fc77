/*
 * Backs the scene sort screen. loadScenes takes a scene list from SceneDataManager and hands it to
 * the view, while save-order and delete requests go to SceneSortModel. The model reports back
 * through messages on the presenter's handler. handleMessage turns those messages into toasts,
 * screen changes and a scene-list-changed notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneSortModel;
import com.tuya.smart.scene.main.view.ISceneSortView;

import java.util.List;

public class SceneSortPresenter extends BasePresenter {
    private ISceneSortModel model;
    private ISceneSortView view;
    private Activity activity;

    public SceneSortPresenter(Context context, ISceneSortView view) {
        this.activity = (Activity) context;
        // The model gets the inherited mHandler, so its results arrive in handleMessage.
        model = new SceneSortModel(context, mHandler);
        this.view = view;
    }

    public void saveSortOrder(List<SmartSceneBean> scenes) {
        model.saveSceneOrder(scenes);
    }

    public void saveScene(SmartSceneBean sceneSmartBean) {
        // Deletes the given scene through the model. The outcome arrives as message 1502 or 1503.
        model.deleteScene(sceneSmartBean);
    }

    public void loadScenes(int sortType) {
        // Type 0 shows the locally held scenes; any other value shows the sorted list.
        if (sortType == 0) {
            List<SmartSceneBean> scenes = SceneDataManager.getInstance().getLocalScenes();
            view.updateSceneList(scenes);
        } else {
            List<SmartSceneBean> scenes = SceneDataManager.getInstance().getSortedScenes();
            view.updateSceneList(scenes);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1500://排序到服务端
                // After a successful sort, the screen closes and listeners learn that the scene
                // list changed.
                view.finishActivity();
                ConfigFlowController.notifySceneListChanged();
                break;
            case 1501://排序到服务端失败
                view.showToast(R.string.ty_sort_fail);
                break;
            case 1502://删除场景成功
                view.showToast(R.string.ty_del_scene_succ);
                view.onDeleteSuccess();
                ConfigFlowController.notifySceneListChanged();
                break;
            case 1503://删除场景失败
                // A failure message carries a Result whose error text is shown unchanged.
                Result result=(Result)msg.obj;
                view.showToast(result.error);
                break;
            default:
                break;
        }

        // Every message still goes to the base handler after the switch.
        return super.handleMessage(msg);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

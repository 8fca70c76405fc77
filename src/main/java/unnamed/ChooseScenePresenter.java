/*
 * Presenter for the screen that picks which kind of action to add to a scene. It reads the scene
 * id from the host activity's launch intent and passes it on to each next screen. Manual and smart
 * scene lists open through MistPageLauncher with a parameter map, while the push operator, delay
 * and device-choose screens open through ActivityNavigator intents. The constructor registers on
 * the SDK event bus and onDestroy unregisters, and while registered any ResultCodeEvent finishes
 * the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.activity.ChooseManualActivity;
import com.tuya.smart.scene.action.activity.ChooseSmartActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseScenePresenter extends BasePresenter implements ScenePageCloseEvent {
    private Activity mActivity;
    private String sceneId;

    public ChooseScenePresenter(Context context) {
        // The context must be an Activity, since this cast throws ClassCastException otherwise.
        this.mActivity = (Activity) context;
        // Read once here and forwarded unchanged to every page opened below; it is null if the
        // extra was not supplied.
        sceneId = mActivity.getIntent().getStringExtra("extra_scene_id");
        // Pairs with the unregister call in onDestroy, and is what lets onEvent receive
        // ResultCodeEvent.
        TuyaSdk.getEventBus().register(this);
    }

    public void chooseManual(List<SceneTask> tasks){
        // Parameters for the mist page: the given task list under "scenes" (the same list object,
        // not a copy) and the scene id under "extra_scene_id".
        Map<String ,Object> map=new HashMap<>();
        List<SceneTask> sceneTasks=tasks;
        map.put("scenes",sceneTasks);
        map.put("extra_scene_id",sceneId);
        MistPageLauncher.startPage(ChooseManualActivity.class,mActivity,"scene_choose_manual.mist",map,"family");
    }

    public void chooseSmart(List<SceneTask> tasks){
        Map<String ,Object> map=new HashMap<>();
        List<SceneTask> sceneTasks=tasks;
        map.put("scenes",sceneTasks);
        map.put("extra_scene_id",sceneId);
        MistPageLauncher.startPage(ChooseSmartActivity.class,mActivity,"scene_choose_smart.mist",map,"family");
    }



    @Override
    public void onEvent(ResultCodeEvent event) {
        // Any ResultCodeEvent posted on the bus finishes the host activity.
        mActivity.finish();
    }
    @Override
    public void onDestroy() {
        mActivity = null;
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void openPushOperator() {
        Intent intent = new Intent(mActivity, PushOperatorActivity.class);
        // Both flags are copied from this page's own intent and default to false when absent.
        intent.putExtra("isChoosePush",mActivity.getIntent().getBooleanExtra("isChoosePush",false));
        intent.putExtra("isChoosePhone",mActivity.getIntent().getBooleanExtra("isChoosePhone",false));
        intent.putExtra("extra_scene_id", sceneId);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    public void openDelay() {
        Intent intent = new Intent(mActivity, DelayActivity.class);
        intent.putExtra("extra_scene_id", sceneId);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

    public void openDeviceChoose(int type, boolean zigbeeMode, boolean isAllDevices) {
        Intent intent = new Intent(mActivity, DeviceChooseActivity.class);
        intent.putExtra("extra_scene_id", sceneId);
        // In zigbee mode the gateway id and the "taskDevDp" map from this page's intent are passed
        // on, and DeviceChoosePresenter2 reads them back through "isRNZigbee" and "taskDevDp".
        if (zigbeeMode) {
            intent.putExtra("isRNZigbee", true);
            intent.putExtra("gwId", mActivity.getIntent().getStringExtra("gwId"));
            intent.putExtra("taskDevDp", mActivity.getIntent().getSerializableExtra("taskDevDp"));
        }
        // The all-devices flag is only added when true, so otherwise the extra is absent.
        if (isAllDevices) {
            intent.putExtra("create_scene_is_all_devices", true);
        }
        intent.putExtra("type", type);
        ActivityNavigator.startActivity(mActivity, intent, 0, false);
    }

}

package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.model.IRightSettingModel;
import com.tuya.smart.family.view.IRightSettingView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

/**
 * 成员权限的 presenter 基类：加载成员可用的房间与场景（model 发 31/33 成功，32/34 失败）
 */
public abstract class RightSettingPresenter extends BasePresenter {
    private IRightSettingView rightView;

    public RightSettingPresenter(Context context, IRightSettingView view) {
        super(context);
        this.rightView = view;
    }

    protected abstract IRightSettingModel getSettingModel();

    public void loadRoomAuthList(long homeId, long memberId) {
        getSettingModel().loadRoomAuthList(homeId, memberId);
    }

    public void loadSceneAuthList(long homeId, long memberId) {
        getSettingModel().loadSceneAuthList(homeId, memberId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 31:
                rightView.updateSceneAuthList(((Result<List<SceneAuthBean>>) msg.obj).obj);
                break;
            case 33:
                rightView.updateRoomAuthList(((Result<List<RoomAuthBean>>) msg.obj).obj);
                break;
        }
        return super.handleMessage(msg);
    }
}

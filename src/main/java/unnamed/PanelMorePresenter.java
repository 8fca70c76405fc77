package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 面板“更多”页：按更多类型生成菜单，处理菜单点击
 */
public class PanelMorePresenter extends BasePresenter {

    protected final Context context;
    protected final String devId;
    protected final long groupId;
    protected final String devName;
    protected final int moreType;
    protected final boolean editable;
    protected final ThirdControlMoreModel model;
    private IPanelMoreView view;

    public PanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra("extra_panel_dev_id");
        this.groupId = intent.getLongExtra("extra_panel_group_id", -1);
        this.devName = intent.getStringExtra("extra_panel_name");
        this.moreType = intent.getIntExtra("extra_panel_more_type", 1);
        this.model = new ThirdControlMoreModel(context);
        this.editable = model.isAdmin();
    }

    public String getDevId() {
        return devId;
    }

    /** 菜单：设备头部信息加上更多类型对应的功能 */
    public List<MenuBean> getMenuList() {
        List<MenuBean> menu = new ArrayList<>();
        if (groupId != -1) {
            menu.addAll(model.buildGroupMenu(groupId));
        } else {
            RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
            menu.addAll(model.buildMenuByType(context, devId, moreType, devName, room == null ? "" : room.getName()));
        }
        return menu;
    }

    public void loadMenu() {
        view.showMenu(getMenuList());
    }

    public void onClick(int viewId) {
        if (viewId == R.id.action_share) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_devid", devId);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "dev_share_edit", bundle));
        } else if (viewId == R.id.action_dev_info) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_devid", devId);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "dev_base_info", bundle));
        } else if (viewId == R.id.action_check_update) {
            Bundle bundle = new Bundle();
            bundle.putString("devId", devId);
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "firmware_upgrade", bundle));
        } else if (viewId == R.id.action_smart_and_auto) {
            SchemeNavigator.openScheme(context, "tuyaSmart://devManualAndSmart?devId=" + devId);
        } else if (viewId == R.id.action_feedback && groupId == -1) {
            PanelHelper.openHelpCenter(context, devId, devName);
        } else if (viewId == R.id.action_add_group) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_dev_id", devId);
            bundle.putString("extra_product_id", TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getProductId());
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "group", bundle));
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

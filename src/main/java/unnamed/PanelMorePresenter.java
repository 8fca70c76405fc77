package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.bean.GroupBean;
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
    // 群组：标准（wifi）群组才能走 wifi 设备列表
    protected final boolean controllable;
    protected final long roomId;
    private IPanelMoreView view;
    private IDevInfoView infoView;
    // 设备图标（设备的更多页）
    private DevIconEditor iconEditor;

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
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        this.controllable = groupBean != null && groupBean.isStandard();
        RoomBean room = groupId != -1 ? TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId)
                : TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        this.roomId = room == null ? -1 : room.getRoomId();
        if (groupId == -1 && context instanceof Activity) {
            iconEditor = new DevIconEditor((Activity) context, devId, new Runnable() {
                @Override
                public void run() {
                    onPositionUpdated();
                }
            });
        }
    }

    /** 设备/群组信息页（DevInfoActivity）用的构造 */
    public PanelMorePresenter(Context context, Intent intent, IDevInfoView view) {
        this(context, intent, (IPanelMoreView) null);
        this.infoView = view;
    }

    public ThirdControlMoreModel getMenuModel() {
        return model;
    }

    public String getDevId() {
        return devId;
    }

    /** 菜单：设备头部信息加上更多类型对应的功能 */
    public List<MenuBean> getMenuList() {
        List<MenuBean> menu = new ArrayList<>();
        if (groupId != -1) {
            RoomBean room = TuyaHomeSdk.getDataInstance().getGroupRoomBean(groupId);
            menu.addAll(model.buildMenuByType(context, String.valueOf(groupId), moreType, devName, room == null ? "" : room.getName()));
        } else {
            RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
            menu.addAll(model.buildMenuByType(context, devId, moreType, devName, room == null ? "" : room.getName()));
        }
        return menu;
    }

    public void loadMenu() {
        view.showMenu(getMenuList());
    }

    /** 改名、换位置之后刷新菜单，首页重新显示 */
    protected void onPositionUpdated() {
        DataContext.refresh();
        if (view != null) {
            loadMenu();
        }
        if (infoView != null) {
            infoView.updateMenuList(model.buildGroupMenu(groupId));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1011:
                ToastUtil2.showLongToast(context, context.getString(msg.arg1));
                break;
            case 1012:
                onPositionUpdated();
                break;
            case 1013:
                if (view != null) {
                    view.finishActivity();
                } else {
                    ((Activity) context).finish();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iconEditor != null) {
            iconEditor.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClick(int viewId) {
        if (groupId != -1) {
            // 群组的菜单由 GroupMorePresenter2 处理
            return;
        }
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
        } else if (viewId == R.id.action_dev_network_check) {
            Intent intent = new Intent(context, NetworkCheckActivity.class);
            intent.putExtra("devId", devId);
            context.startActivity(intent);
        } else if (viewId == R.id.action_mutil_switch_link) {
            Intent intent = new Intent(context, DevMultiLinkActivity.class);
            intent.putExtra("devId", devId);
            context.startActivity(intent);
        } else if (viewId == R.id.action_link) {
            Intent intent = new Intent(context, DevLinkListActivity.class);
            intent.putExtra("devId", devId);
            context.startActivity(intent);
        } else if (viewId == R.id.action_sync_control) {
            Intent intent = new Intent(context, DevSyncControlActivity.class);
            intent.putExtra("devId", devId);
            context.startActivity(intent);
        } else if (viewId == R.id.action_show_dev_img) {
            if (editable) {
                iconEditor.chooseImage();
            }
        } else if (viewId == R.id.action_add_group) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_dev_id", devId);
            bundle.putString("extra_product_id", TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getProductId());
            SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "group", bundle));
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (iconEditor != null) {
            iconEditor.onRequestPermissionsResult(requestCode);
        }
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

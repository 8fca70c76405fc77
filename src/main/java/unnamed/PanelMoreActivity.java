package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * 面板“更多”页（路由 panelAction，action=gotoPanelMore）
 */
public class PanelMoreActivity extends BaseActivity implements IPanelMoreView {

    private PanelMorePresenter presenter;
    private PersonalMenuAdapter adapter;

    /** 打开设备/群组的更多页；更多类型 6、8 为 Mesh 设备，7 为 Mesh 群组 */
    public static void start(Activity activity, int moreType, String devId, String name, long groupId) {
        Intent intent = new Intent(activity, PanelMoreActivity.class);
        intent.putExtra("extra_panel_more_type", moreType);
        intent.putExtra("extra_panel_dev_id", devId);
        intent.putExtra("extra_panel_name", name);
        intent.putExtra("extra_panel_group_id", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_more);
        setTitle(getIntent().getStringExtra("extra_panel_name"));
        ListView list = (ListView) findViewById(R.id.lv_panel_more);
        adapter = new PersonalMenuAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean bean = adapter.getItem(position);
                if (bean.getData() != null && TextUtils.equals("1", bean.getData().getClick())
                        && !TextUtils.isEmpty(bean.getData().getTag())) {
                    presenter.onClick(Integer.parseInt(bean.getData().getTag()));
                }
            }
        });
        long groupId = getIntent().getLongExtra("extra_panel_group_id", -1);
        int moreType = getIntent().getIntExtra("extra_panel_more_type", 1);
        if (moreType == 7) {
            presenter = BlueMeshMoreHelper.createGroupMorePresenter(this, getIntent(), this);
            initGroupButton(groupId);
        } else if (moreType == 6 || moreType == 8) {
            presenter = BlueMeshMoreHelper.createPanelMorePresenter(this, getIntent(), this);
            initMeshDeviceButton();
        } else if (groupId != -1) {
            presenter = new GroupMorePresenter2(this, getIntent(), this);
            initGroupButton(groupId);
        } else {
            presenter = new DevPanelMorePresenter(this, getIntent(), this);
        }
        presenter.loadMenu();
    }

    /** 群组：自己的群组可以解散，分享来的群组可以移除 */
    private void initGroupButton(long groupId) {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        Button button = (Button) findViewById(R.id.btn_panel_more_group);
        if (groupBean == null) {
            return;
        }
        // 头部：群组名，点开群组信息页
        TextView header = (TextView) findViewById(R.id.rl_panel_edit_device_rl);
        header.setText(groupBean.getName());
        header.setVisibility(View.VISIBLE);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick(R.id.rl_panel_edit_device_rl);
            }
        });
        final int action;
        if (groupBean.isShare()) {
            action = R.id.action_unconnect;
            button.setText(R.string.ty_share_delete);
        } else if (presenter.editable) {
            action = R.id.action_group_dismiss;
            button.setText(R.string.group_no_device_dismiss);
        } else {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick(action);
            }
        });
    }

    /** Mesh 设备：自己的设备可以移除，分享来的设备可以移除分享 */
    private void initMeshDeviceButton() {
        com.tuya.smart.sdk.bean.DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(presenter.getDevId());
        Button button = (Button) findViewById(R.id.btn_panel_more_group);
        if (deviceBean == null) {
            return;
        }
        final int action = deviceBean.getIsShare() ? R.id.action_unconnect : R.id.action_remove_device;
        button.setText(deviceBean.getIsShare() ? R.string.ty_share_delete : R.string.ty_panel_remove_device);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick(action);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showMenu(List<MenuBean> menu) {
        adapter.setData(menu);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.showFullPageLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissFullPageLoading();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

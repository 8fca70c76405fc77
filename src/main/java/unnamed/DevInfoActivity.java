package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息页（路由 dev_base_info，参数 intent_devid）：点一行复制它的值；带 extra_panel_name 时点设备名一行改名
 */
public class DevInfoActivity extends BaseActivity implements IDevInfoView {

    private DevInfoPresenter presenter;
    // 群组信息页（extra_is_group）
    private GroupMorePresenter2 groupPresenter;
    private PersonalMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_info);
        setTitle(getString(R.string.ty_equipment_information));
        ListView list = (ListView) findViewById(R.id.lv_dev_info);
        adapter = new PersonalMenuAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean bean = adapter.getItem(position);
                if (groupPresenter != null) {
                    if (bean.getData() != null && TextUtils.equals("1", bean.getData().getClick())
                            && !TextUtils.isEmpty(bean.getData().getTag())) {
                        groupPresenter.onClick(Integer.parseInt(bean.getData().getTag()));
                    }
                } else if ("rename".equals(bean.getTag())) {
                    presenter.renameDevice();
                } else if (bean.getSubTitle() != null) {
                    presenter.copyToClipboard(bean.getSubTitle().toString());
                }
            }
        });
        if (getIntent().getBooleanExtra("extra_is_group", false)) {
            groupPresenter = new GroupMorePresenter2(this, getIntent(), (IDevInfoView) this);
            groupPresenter.showMenu();
            return;
        }
        presenter = new DevInfoPresenter(this, this);
        presenter.loadDevInfo();
    }

    @Override
    public void updateMenuList(List<MenuBean> list) {
        adapter.setData(list);
    }

    @Override
    public void updateGroupIcon(String devId, String iconUrl) {
        groupPresenter.showMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (groupPresenter != null) {
            groupPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (groupPresenter != null) {
            groupPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void showDeviceInfo(ArrayList<MenuBean> list) {
        adapter.setData(list);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (groupPresenter != null) {
            groupPresenter.onDestroy();
        }
        super.onDestroy();
    }
}

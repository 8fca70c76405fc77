package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * 设备信息页（路由 dev_base_info，参数 intent_devid）：点一行复制它的值
 */
public class DevInfoActivity extends BaseActivity implements IDevInfoView {

    private DevInfoPresenter presenter;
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
                if (bean.getSubTitle() != null) {
                    presenter.copyToClipboard(bean.getSubTitle().toString());
                }
            }
        });
        presenter = new DevInfoPresenter(this, this);
        presenter.loadDevInfo();
    }

    @Override
    public void a(ArrayList<MenuBean> list) {
        adapter.setData(list);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

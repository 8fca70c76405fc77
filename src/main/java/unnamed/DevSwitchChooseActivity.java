package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.MenuSwitchBean;
import com.tuya.smart.panel.base.view.IPanelDeviceSwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选开关（参数 devId）：列出设备还没加入多控组的各路开关，点一路返回 dpId 和名称；
 * 先按设备的 schema 列出，云端的多控详情回来后按它刷新
 */
public class DevSwitchChooseActivity extends BaseActivity implements IPanelDeviceSwitchView {

    SwitchMenuPresenter presenter;
    private final List<MenuSwitchBean> switches = new ArrayList<>();
    private ArrayAdapter<MenuSwitchBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_switch_choose);
        setTitle(getString(R.string.ty_device_bind_multi_control_link));
        ListView list = (ListView) findViewById(R.id.lv_switch);
        adapter = new ArrayAdapter<MenuSwitchBean>(this, android.R.layout.simple_list_item_1, switches) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getTitle());
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuSwitchBean bean = switches.get(position);
                Intent data = new Intent();
                data.putExtra("dpId", bean.getId());
                data.putExtra("switchName", bean.getTitle());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        presenter = new SwitchMenuPresenter(this, this, getIntent().getStringExtra("devId"));
        presenter.loadSchemaSwitches();
        presenter.requestDetail();
    }

    @Override
    public void onSwitchMenuLoaded() {
    }

    @Override
    public void showSwitches(List<MenuSwitchBean> list) {
        switches.clear();
        switches.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroups(List<MenuSwitchBean> groups) {
    }

    @Override
    public void showRules(List<MenuSwitchBean> rules) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

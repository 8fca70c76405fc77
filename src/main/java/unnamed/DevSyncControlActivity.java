package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;
import com.tuya.smart.panel.base.view.IDevSyncControl;

/**
 * 同步控制页（更多菜单“同步控制”，参数 devId）：先列多控组，再列设备，勾一项后保存
 */
public class DevSyncControlActivity extends BaseActivity implements IDevSyncControl.IDevSyncControlView {

    SyncControlPresenter presenter;
    private ListView listView;
    private TextView saveView;
    private SyncAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_sync_control);
        setTitle(getString(R.string.ty_sync_control_item));
        String devId = getIntent().getStringExtra("devId");
        presenter = new SyncControlPresenter(this, this, devId);
        saveView = (TextView) findViewById(R.id.menu_title);
        saveView.setEnabled(false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onViewClick(v);
            }
        };
        saveView.setOnClickListener(click);
        findViewById(R.id.tv_cancel).setOnClickListener(click);
        findViewById(R.id.tv_clear_choose).setOnClickListener(click);
        listView = (ListView) findViewById(R.id.lv_sync_control);
        adapter = new SyncAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.setChanged(true);
                presenter.onItemClick(view, position);
            }
        });
        presenter.loadSyncData(devId);
    }

    @Override
    public void updateData(DeviceSyncControlBean bean) {
        adapter.setBean(bean);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** 先多控组后设备，勾选状态就是各项的 currentDev */
    private class SyncAdapter extends BaseAdapter {
        private DeviceSyncControlBean bean;

        void setBean(DeviceSyncControlBean bean) {
            this.bean = bean;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return bean == null ? 0 : bean.getMcGroups().size() + bean.getDeviceList().size();
        }

        @Override
        public Object getItem(int position) {
            if (position < bean.getMcGroups().size()) {
                return bean.getMcGroups().get(position);
            }
            return bean.getDeviceList().get(position - bean.getMcGroups().size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_checked, parent, false));
            Object item = getItem(position);
            if (item instanceof DeviceSyncControlBean.GroupInfo) {
                view.setText(((DeviceSyncControlBean.GroupInfo) item).getName());
                view.setChecked(((DeviceSyncControlBean.GroupInfo) item).isCurrentDev());
            } else {
                DeviceSyncControlBean.DeviceInfo devInfo = (DeviceSyncControlBean.DeviceInfo) item;
                view.setText(TextUtils.isEmpty(devInfo.getName()) ? devInfo.getDevName() : devInfo.getName());
                view.setChecked(devInfo.isCurrentDev());
            }
            return view;
        }
    }
}

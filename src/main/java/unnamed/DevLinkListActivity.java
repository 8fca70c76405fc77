package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.view.IDevLinkView;

import java.util.List;

/**
 * 设备联动页（更多菜单“联动”，参数 devId）：列出已联动的设备，点一项去设置，长按删除，“添加”去选设备
 */
public class DevLinkListActivity extends BaseActivity implements IDevLinkView {
    private static final int REQUEST_CHOOSE = 1;

    DevLinkListPresenter presenter;
    DevLinkAdapter adapter;
    private String devId;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_link);
        setTitle(getString(R.string.menu_title_link));
        devId = getIntent().getStringExtra("devId");
        presenter = new DevLinkListPresenter(this, this);
        emptyView = (TextView) findViewById(R.id.tv_link_empty);
        final RecyclerView list = (RecyclerView) findViewById(R.id.rv_link);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSetting(list.getChildAdapterPosition(v));
                    }
                });
                child.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteLink(list.getChildAdapterPosition(v));
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        adapter = new DevLinkAdapter(this, 1);
        list.setAdapter(adapter);
        findViewById(R.id.tv_link_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevLinkListActivity.this, DevLinkChooseActivity.class);
                intent.putExtra("devId", devId);
                startActivityForResult(intent, REQUEST_CHOOSE);
            }
        });
        presenter.fetchLinks(devId);
    }

    /** 点某一项：设置两个设备各路开关的对应 */
    public void openSetting(int position) {
        Intent intent = new Intent(this, DevLinkSettingActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("subDevId", adapter.getDevId2(position));
        startActivity(intent);
    }

    /** 长按某一项：删除这个联动 */
    public void deleteLink(int position) {
        presenter.fetchLinksByType(position, devId);
    }

    @Override
    public void showDevLinks(List<DevLinkBean> links) {
        adapter.setDevLinks(links);
        emptyView.setVisibility(links.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setParentId(String parentId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isUpdate", false)) {
            presenter.fetchLinks(devId);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

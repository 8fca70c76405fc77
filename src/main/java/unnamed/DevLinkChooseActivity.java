package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.view.IDevLinkView;

import java.util.List;

/**
 * 选联动设备（参数 devId）：列出可联动的设备，勾选后“完成”保存
 */
public class DevLinkChooseActivity extends BaseActivity implements IDevLinkView {

    DevLinkPresenter presenter;
    DevLinkAdapter adapter;
    private String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_dev_link_choose);
        setTitle(getString(R.string.menu_title_link));
        devId = getIntent().getStringExtra("devId");
        presenter = new DevLinkPresenter(this, this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_link);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DevLinkAdapter(this, 2);
        list.setAdapter(adapter);
        findViewById(R.id.action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleDoneAction(v.getId(), devId, adapter.getSelectedLinks());
            }
        });
        presenter.fetchDevices(devId);
    }

    @Override
    public void showDevLinks(List<DevLinkBean> links) {
        adapter.setDevLinks(links);
    }

    @Override
    public void setParentId(String parentId) {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/**
 * 面板“更多”页（路由 panelAction，action=gotoPanelMore）
 */
public class PanelMoreActivity extends BaseActivity implements IPanelMoreView {

    private PanelMorePresenter presenter;
    private PersonalMenuAdapter adapter;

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
        presenter = new PanelMorePresenter(this, getIntent(), this);
        presenter.loadMenu();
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
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}

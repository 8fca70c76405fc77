/*
 * Abstract base screen that lists menu entries in a ListView and forwards taps to a
 * ConditionListPresenter. onCreate sets the layout from getLayoutId, the toolbar and an empty
 * list. It then builds the presenter through createPresenter and asks it to load. showFuncList
 * swaps loaded entries into the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

public abstract class FunctionListActivity extends BaseActivity implements IFuncListView {
    private ListView listView;
    private MenuListAdapter adapter;
    protected ConditionListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        setupToolbarTitle();
        // The adapter must exist before the presenter is created and loads, since showFuncList
        // writes into it.
        setupListView();
        presenter = createPresenter();
        presenter.loadData();
    }

    protected int getLayoutId() {
        return R.layout.scene_activity_function_list;
    }

    protected void setupListView() {
        listView = (ListView) findViewById(R.id.lv_func_list);
        ArrayList<MenuBean> initListData = new ArrayList<>();
        adapter = new MenuListAdapter(this, initListData);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuBean menuBean = adapter.getItemAt(position);
                // Null entries and disabled ones are ignored, except a disabled entry tagged
                // "12348", which still opens.
                if (menuBean != null && (!menuBean.isDisable() || TextUtils.equals(menuBean.getTag(), "12348"))) {
                    presenter.openCondition(FunctionListActivity.this, menuBean);
                }
            }
        });
    }

    private void setupToolbarTitle() {
        setTitle(getString(R.string.ty_smart_scene_choose_func));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter created in onCreate is released here, after the base teardown.
        presenter.onDestroy();
    }

    @Override
    public void showFuncList(ArrayList<MenuBean> listItems) {
        // Items are replaced wholesale, then the list is redrawn.
        adapter.replaceItems(listItems);
        adapter.notifyDataSetChanged();
    }

    protected abstract ConditionListPresenter createPresenter();
}

/*
 * Abstract screen that lists MenuBean rows, with the SceneActionListPresenter supplied by a
 * subclass. onCreate builds the list with an empty adapter, creates the presenter, sets the title
 * bar and then asks the presenter to load data. The rows come back through showFuncList. A tap on
 * a row whose tag is already among the presenter's selected ids is ignored; other taps go to
 * handleMenuClick.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public abstract class FuncListActivity extends BaseActivity implements IFuncListView {
    private ListView listView;
    private SceneActionListPresenter presenter;
    private MenuListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_function_list);
        initToolbar();
        initList();
        // The presenter is created after initList and before initTitleBar, which calls isEditMode.
        // initData runs last, once the adapter and the title bar both exist.
        presenter = createPresenter();
        initTitleBar();
        presenter.initData();
    }

    protected void initList() {
        listView = (ListView) findViewById(R.id.lv_func_list);
        ArrayList<MenuBean> emptyList = new ArrayList<>();
        // The adapter keeps this list instance, and replaceItems later clears and refills it in
        // place.
        adapter = new MenuListAdapter(this, emptyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // presenter is read when the tap happens, so it is already set even though this
                // listener is attached before createPresenter runs.
                List<String> check = presenter.getSelectedIds();
                MenuBean bean = adapter.getItemAt(position);
                if (null != check && check.contains(bean.getTag())) {
                    return;
                }
                presenter.handleMenuClick( bean);
            }
        });
    }

    private void initTitleBar() {
        setTitle(getString(R.string.ty_smart_scene_choose_func));
        setDisplayHomeAsUpEnabled();
        // A right-side save button, labelled with the "next" string, is added only outside edit
        // mode, and it triggers saveTask.
        if (!presenter.isEditMode()) {
            TextView titleView = setDisplayRightRedSave(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveTask();
                }
            });
            titleView.setText(this.getString(R.string.next));
            titleView.setContentDescription(this.getString(R.string.auto_test_toolbar_menu));
        }
    }

    protected abstract SceneActionListPresenter createPresenter();

    @Override
    public void showFuncList(ArrayList<MenuBean> bean) {
        // Replaces the rows and adds the presenter's selected ids as checked tags; the adapter
        // fades those rows and hides their arrow.
        adapter.replaceItems(bean);
        adapter.addCheckedTags(presenter.getSelectedIds());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}

/*
 * Abstract condition-list screen built on FunctionListActivity's list and presenter flow, with its
 * own layout and title; subclasses provide the presenter through createConditionPresenter.
 */
package unnamed;

import android.os.Bundle;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IConditionListView;

public abstract class ConditionListActivity extends FunctionListActivity implements IConditionListView {

    @Override
    protected ConditionListPresenter createPresenter() {
        return createConditionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has set its own title, so this title replaces it.
        setupConditionTitle();
        setupListView();

    }

    @Override
    protected int getLayoutId() {
        // Used by the base onCreate's setContentView, so this layout must contain lv_func_list for
        // setupListView.
        return com.tuya.smart.scene.R.layout.scene_activity_condition_list;
    }

    @Override
    protected void setupListView() {
        super.setupListView();
    }

    private void setupConditionTitle() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.scene_weather_change);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract ConditionListPresenter createConditionPresenter();

    @Override
    protected String getPageName() {
        return "ConditionListActivity";
    }

}

/*
 * Base screen for settings-style lists of one device. onCreate restores the device id, applies a
 * theme and inflates a layout holding a toolbar and a RecyclerView. It then checks the device id
 * from the launching intent before wiring up the toolbar and the list. Presenters feed rows
 * through updateSettingList, and item events come back through the OnItemOperateListener
 * callbacks. The activity stays registered in ActivityStack from onCreate to onDestroy, so
 * finishAll can close it. Subclasses must give a page title and may return their own layout, which
 * setupRecyclerView expects to contain the rv_common_list view.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tuya.smart.camera.base.R;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.tuya.smart.camera.uiview.adapter.OnItemOperateListener;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.List;

/**
 * 列表页面
 *
 */
public abstract class BaseListActivity extends BaseActivity implements IBaseListView, OnItemOperateListener {

    protected RecyclerView recyclerView;
    protected CameraSettingCommonRecycleAdapter adapter;
    protected String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, the device id comes back from saved state under the key
        // devId; an id in the intent, read later in checkDeviceIntent, still wins.
        if(null != savedInstanceState) {
            deviceId = savedInstanceState.getString("devId");
        }

        // The theme is set before setContentView so inflated views pick up its attributes; themeId
        // 1 selects the new camera theme, any other value the old one.
        if (1 == TemperatureHelper.themeId) {
            setTheme(R.style.newCameraTheme);
        } else {
            setTheme(R.style.oldCameraTheme);
        }

        int layoutId = getLayoutId();
        // -1 is what the default getLayoutId returns and means use the shared list layout.
        if(layoutId == -1){
            layoutId = R.layout.camera_activity_newui_base_list;
        }

        ActivityStack.register(this);
        setContentView(layoutId);

        checkDeviceIntent();

        setupToolbar();
        setupRecyclerView();
    }

    private void checkDeviceIntent() {
        Intent it = getIntent();

        // With neither a saved id nor an intent there is no device to show, so all registered
        // activities and this one are closed.
        if (deviceId == null && it == null) {
            ActivityStack.finishAll();
            this.finish();
            return;
        }

        if (deviceId == null && it.getStringExtra("extra_camera_uuid") == null) {
            ActivityStack.finishAll();
            return;
        }

        // An id in the intent overrides the restored one; if the device data cache does not know
        // that id, the whole stack is closed.
        if (it.getStringExtra("extra_camera_uuid") != null) {
            deviceId = it.getStringExtra("extra_camera_uuid");
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) == null) {
                ActivityStack.finishAll();
                this.finish();
            }
        }
    }


    private void setupToolbar(){
        initToolbar();
        setTitle(getPageTitle());
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void initSystemBarColor() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#1B1B1B"));
    }

    @Override
    protected void initToolbar() {
        // The lookup runs only when mToolBar is still unset, so a toolbar a subclass assigned
        // first is kept.
        if (mToolBar == null) {
            mToolBar = (Toolbar) findViewById(R.id.toolbar_top_view);
        }
    }

    /**
     * 对于二级页面来说，左上角为回退功能,监听ToolBar返回按键.
     */
    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            // Passing null, as setupToolbar does, makes the navigation icon behave like the back
            // button.
            if (null != listener){
                mToolBar.setNavigationOnClickListener(listener);
            } else{
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    private void setupRecyclerView() {
        adapter = new CameraSettingCommonRecycleAdapter(this, this);
        recyclerView = ((RecyclerView) findViewById(R.id.rv_common_list));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * True between onResume and onPause, so subclasses can skip UI work while the page is not in
     * the foreground.
     */
    protected boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    public void updateSettingList(List<IDisplayableItem> items) {
        // Replaces the whole item list and refreshes every row; rows are not compared one by one.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void gotoActivity(Intent intent) {
        ActivityNavigator.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.showFullPageLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismissFullPageLoading();
    }


    /**
     * Override to return a custom layout id; the default -1 tells onCreate to use the shared list
     * layout.
     */
    protected int getLayoutId(){
        return -1;
    }

    @Override
    protected String getPageName() {
        return "BaseListActivity";
    }

    public abstract String getPageTitle();

    /**
     * Left empty here; subclasses whose rows report progress or third-party entries override these
     * callbacks.
     */
    @Override
    public void onProgressChanged(String pid, int progress) {

    }

    @Override
    public void onThirdSupportClick(String pid) {

    }
}

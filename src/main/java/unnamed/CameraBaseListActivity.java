/*
 * Base screen that lists panel rows for one camera device, named by devId, in a vertical
 * RecyclerView. onCreate restores devId from saved state, chooses the layout, registers with
 * ActivityStack, reads the camera id from the intent, and then sets up the toolbar and the list.
 * Subclasses supply the title and may replace the layout, and rows arrive through updateItems,
 * which replaces the adapter's whole data set. The activity is also the listener for every row,
 * and isResumed records whether it is in the foreground.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

import java.util.List;

public abstract class CameraBaseListActivity extends BaseActivity implements OnItemOperateListener,IBaseListView {
    protected String devId;
    protected RecyclerView recyclerView;
    protected PanelItemAdapter adapter;
    protected boolean isResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // devId is restored before the intent is read, so a recreated activity whose intent lacks
        // the camera extra can still keep its device.
        if (null != savedInstanceState) {
            devId = savedInstanceState.getString("devId");
        }

        int layout = getLayoutId();
        // -1 means no custom layout, and whichever layout is used must contain rv_common_list for
        // setupRecyclerView to find.
        if (layout == -1) {
            layout = R.layout.camera_activity_base_list;
        }

        // Registered here and unregistered in onDestroy, which keeps the two calls paired over the
        // activity's lifetime.
        ActivityStack.register(this);
        setContentView(layout);

        parseParamsFromIntent();

        setupToolbar();
        setupRecyclerView();
    }

    private void parseParamsFromIntent() {
        Intent intent = getIntent();
        // With neither a restored devId nor an intent, the whole stack and this activity are
        // finished.
        if (null == devId && null == intent) {
            ActivityStack.finishAll();
            finish();
            return;
        }

        // With no restored devId and no camera extra, only ActivityStack.finishAll runs here, and
        // finish() is not called directly.
        if (null == devId && null == intent.getStringExtra("extra_camera_uuid")) {
            ActivityStack.finishAll();
            return;
        }

        // A non-null extra replaces any restored devId, and an id missing from the SDK's device
        // cache ends the stack. onCreate still goes on to toolbar and list setup after finish().
        if (null != intent.getStringExtra("extra_camera_uuid")) {
            devId = intent.getStringExtra("extra_camera_uuid");
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                ActivityStack.finishAll();
                finish();
            }
        }
    }

    private void setupToolbar() {
        initToolbar();
        // getTitleText is abstract and called during onCreate, so a subclass must answer it using
        // only state that exists at that point.
        setTitle(getTitleText());
        setDisplayHomeAsUpEnabled();
    }

    protected int getLayoutId() {
        return -1;
    }

    protected abstract String getTitleText();

    @Override
    protected String getPageName() {
        return "BaseListActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

    private void setupRecyclerView() {
        // The activity serves as both context and OnItemOperateListener, so events from every row
        // delegate reach this class or its overrides.
        adapter = new PanelItemAdapter(this, this);
        recyclerView = findViewById(R.id.rv_common_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared in onPause, so subclasses can check whether the
        // screen is in the foreground.
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void updateItems(List<IDisplayableItem> items) {
        adapter.setItems(items);
        // A full notifyDataSetChanged follows the list swap, so every visible row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void navigateTo(Intent intent) {
        ActivityNavigator.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void onItemValueChanged(String key, int value) {

    }
}

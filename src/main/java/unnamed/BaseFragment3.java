/*
 * Runs the bind-success screen: a list of configured devices with rename, room-choice and feedback
 * actions, and a finish button. While attached it clears the host toolbar title, makes the main
 * content transparent and greys the status bar, and onDetach puts these back. Each room choice in
 * the adapter is mirrored into selectedDevices and into each RoomBaseBean's device list. Pressing
 * finish then either asks the presenter to save those rooms, with onRoomsSaved calling
 * finishConfig, or reports every device id to a device service and finishes at once. finishConfig
 * posts flow events, starting a mesh scan first for a BLE mesh device, and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.adapter.DevConfigSuccessNewStyleAdapter;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceBaseBean;
import com.tuya.smart.deviceconfig.base.bean.RoomBaseBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.global.model.ISuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseFragment3 extends ConfigFragment implements IBindDeviceSuccessView {

    protected View rootView;
    protected Activity host;
    /**
     * Maps device id to chosen room id; only devices currently checked are present.
     */
    protected HashMap<String, Long> selectedDevices;
    protected DevConfigSuccessNewStyleAdapter adapter;
    /**
     * Filled by updateRoomList. updateDeviceSelection edits each bean's device id list in place.
     */
    protected List<RoomBaseBean> rooms;
    protected RecyclerView recyclerView;
    public BindDeviceSuccessPresenter presenter;
    protected LoadingButton finishButton;
    protected TextView toolbarTitle;
    protected View mainContent;
    /**
     * Saved in onAttach and written back in onDetach.
     */
    protected CharSequence originalTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.config_fragment_bind_device_success, container, false);
        initBaseView(rootView);
        bindViews(rootView);
        setupAdapter();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (Activity) context;
        this.toolbarTitle = host.findViewById(R.id.toolbar_title);
        this.mainContent = host.findViewById(R.id.main_content);
        // Both views must exist in the host layout; onDetach tests the same condition, so only
        // changes made here are undone there.
        if (this.toolbarTitle != null && this.mainContent != null ) {
            this.originalTitle = this.toolbarTitle.getText();
            this.toolbarTitle.setText("");
            this.mainContent .setBackgroundColor(Color.TRANSPARENT);
            // Window.setStatusBarColor exists only from API 21 (Lollipop).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                host.getWindow().setStatusBarColor(Color.parseColor("#DCDCDC"));
            }
        }
    }

    protected void bindViews(View rootView){
        recyclerView = rootView.findViewById(R.id.rv_recycler_devs);
        finishButton = rootView.findViewById(R.id.tv_finish_button);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With rooms chosen, this path does not finish here; finishing waits for the
                // onRoomsSaved callback, which calls finishConfig.
                if (selectedDevices.size() > 0) {
                    presenter.addDevicesToRooms(selectedDevices);
                } else {
                    List<String> devIds = presenter.getDeviceIds();
                    final AbsDeviceService service = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
                    // The service lookup or the id list may be absent or empty; the notifications
                    // are then skipped, but finishConfig still runs.
                    if(null != service && null != devIds && devIds.size() > 0){
                        for (String devId : devIds) {
                            service.notifyDeviceAdded(devId);
                        }
                    }
                    finishConfig();
                }
            }
        });
    }

    public void finishConfig() {
        // With no facade bean, no device-specific step runs, but the config-finished event is
        // still posted and the activity is still closed.
        DevConfigFacadeBean facadeBean = adapter.getFacadeBean();
        if (null != facadeBean) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(facadeBean.getDevId());
            // For a BLE mesh device, a meshScan action is opened through the meshAction scheme
            // before the configured event is posted.
            if (deviceBean != null && deviceBean.isBleMesh()) {
                Bundle bundle = new Bundle();
                bundle.putString("action","meshScan");
                SchemeNavigator.openScheme(SchemeNavigator.buildRequest(host, "meshAction", bundle));
            }
            ConfigFlowController.postDeviceConfigured(facadeBean.getDevId());
        }
        ConfigFlowController.postConfigFinished();
        finishActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both collections start empty each time the activity is created; updateRoomList only
        // appends to rooms.
        selectedDevices = new HashMap<>();
        rooms = new ArrayList<>();
        initPresenter();
    }

    protected void initPresenter() {
        presenter = createPresenter(host, this);
    }

    public BindDeviceSuccessPresenter createPresenter(Context ctx, IBindDeviceSuccessView view) {
        return new BindDeviceSuccessPresenter(ctx, view);
    }

    @Override
    public void onRoomsSaved() {
        finishConfig();
    }

    @Override
    public void setFinishLoading(boolean isClick) {
        finishButton.setLoading(isClick);
    }

    public  void setupAdapter() {

        // The adapter starts with empty lists; updateDeviceList and updateRoomList fill it later.
        adapter = new DevConfigSuccessNewStyleAdapter(host, new ArrayList<>(), new ArrayList<>());

        adapter.setOnItemRenameListener(new DevConfigSuccessNewStyleAdapter.OnItemRenameOnClickLisenter() {
            @Override
            public void onRename(TextView view, final DevConfigFacadeBean item) {
                presenter.showRenameDialog(item.getDevId(), item.getName(), new ISuccessCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The callback value becomes the name through String.valueOf, so a null
                        // result would show as "null".
                        item.setName(String.valueOf(object));
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        adapter.setOnConfigRoomListener(new DevConfigSuccessNewStyleAdapter.OnConfigRoomOnClickLisenter() {
            @Override
            public void onConfigRoom(DeviceBaseBean data) {
                updateDeviceSelection(data);
            }
        });

        adapter.setGotoFeedBackListener(new DevConfigSuccessNewStyleAdapter.GotoFeedBackListener() {
            @Override
            public void onGotoFeedBack(String devId) {
                presenter.openFeedback(devId);
            }
        });

        LinearLayoutManager gridLayoutManager =  new LinearLayoutManager(host,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // getItemOffsets treats 17 as raw pixels, not dp.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(17));

        RecyclerViewHelper.setupRecyclerView(recyclerView);
    }

    /**
     * Keeps a device under at most one room. For example, checking device d1 with room 5 stores
     * d1→5, adds d1 to room 5's list (creating the list if it is null) and removes d1 from every
     * other room's list. Unchecking removes d1 from the map and from all room lists.
     */
    protected void updateDeviceSelection(DeviceBaseBean preDevBean) {
        long curRoomId = preDevBean.getRoomId();
        String curDevID = preDevBean.getDevId();
        boolean isSelected = preDevBean.isChecked();
        if(isSelected){
            selectedDevices.put(curDevID, curRoomId);
        } else {
            if(selectedDevices.containsKey(curDevID)){
                selectedDevices.remove(curDevID);
            }
        }

        for(RoomBaseBean roomBaseBean : rooms){
            List<String> listDevices = roomBaseBean.getDeviceIdList();
            if(roomBaseBean.getRoomId() == curRoomId) {
                if (null == listDevices) {
                    if(isSelected){
                        listDevices = new ArrayList<>();
                        listDevices.add(curDevID);
                        roomBaseBean.setDeviceIdList(listDevices);
                    }
                } else {
                    if(isSelected) {
                        if (!listDevices.contains(curDevID)) {
                            listDevices.add(curDevID);
                        }
                    } else {
                        if(listDevices.contains(curDevID)) {
                            listDevices.remove(curDevID);
                        }
                    }
                }
            } else {
                if (null != listDevices) {
                    if(listDevices.contains(curDevID)){
                        listDevices.remove(curDevID);
                    }
                }
            }

        }
        // Hands the edited rooms back to the adapter and redraws, so the room choices on every
        // item reflect the change.
        adapter.setRoomList(rooms);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新成功设备列表
     */
    @Override
    public void updateDeviceList(List<DevConfigFacadeBean> devices) {
        // The success label is shown only when the list is non-empty and its first device has no
        // error code; later entries are not checked.
        if (devices != null && devices.size() > 0 && TextUtils.isEmpty(devices.get(0).getErrorCode())) {
            if (getView() != null) {
                getView().findViewById(R.id.tv_success).setVisibility(View.VISIBLE);
            }
        } else {
            if (getView() != null) {
                getView().findViewById(R.id.tv_success).setVisibility(View.GONE);
            }
        }
        // The list is passed to the adapter as given, including null or empty.
        adapter.setDeviceList(devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String devId) {

    }

    @Override
    public void updateRoomList(List<RoomBean> roomBeans) {
        if (roomBeans != null) {
            L.logInLocal("BindDeviceSuccessFragment", "updateRoomList" + " === " + roomBeans.size());
            // Each call appends converted beans after any rooms already held.
            for (RoomBean roomBean : roomBeans) {
                RoomBaseBean bean = new RoomBaseBean();
                bean.setRoomId(roomBean.getRoomId());
                bean.setRoomName(roomBean.getName());
                rooms.add(bean);
            }
        }
        adapter.setRoomList(rooms);
    }

    @Override
    public void onDetach() {
        if (this.toolbarTitle != null && this.mainContent != null ) {
            this.toolbarTitle.setText(originalTitle);
            // Background and status bar are reset to fixed white, while the title comes back from
            // the copy saved in onAttach.
            this.mainContent.setBackgroundColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                host.getWindow().setStatusBarColor(Color.WHITE);
            }
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "BindDeviceSuccessFragment";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Asks the presenter to reload devices every time the page becomes visible to the user.
        if(isVisibleToUser){
            presenter.refreshDevices();
        }
    }

    /**
     * Pads every item on left, right and bottom, and the first item also on top. Adjacent items
     * are therefore separated by one spacing, not two.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // Position 0 is the first adapter item, the only one that gets top padding.
            if(parent.getChildAdapterPosition(view) == 0 )
                outRect.top = spacing;
        }
    }
}

/*
 * Shows a camera's cloud storage clips and pan-tilt controls as four panels (storage, control,
 * saved points, cruise), switched by a bottom tab bar. onCreateView inflates the layout and looks
 * up every view, filling the tabs and panels lists in matching order. onActivityCreated then
 * builds a CloudPlatformPresenter from the "deviceId" argument, decides which tabs, buttons and
 * rows are visible, and binds listeners that forward user actions to the presenter. The presenter
 * answers through the ICameraCloudPlatformView callbacks below (storage status, clip ranges, saved
 * points, cruise state, errors), which update the views. Because the presenter only exists after
 * onActivityCreated, listeners, onResume and the callbacks all depend on that call order.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.R;
import com.tuya.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.tuya.smart.camera.blackpanel.adapter.CameraCloudMotionAdapter;
import com.tuya.smart.camera.blackpanel.adapter.CameraCloudPlatformPointAdapter;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.fragment.ICollectionModify;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.tuya.smart.camera.blackpanel.view.RecordDialogConfirmCallback;
import com.tuya.smart.camera.uiview.utils.DensityUtil;
import com.tuya.smart.camera.uiview.utils.GallerySnapHelper;
import com.tuya.smart.camera.uiview.view.NewUIPTZControlView;
import com.tuya.smart.camera.uiview.view.PullRefreshRecyclerView;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.uispecs.component.SwitchButton;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter callbacks through ICameraCloudPlatformView; clicks bound with
 * RXClickUtils.bindClick arrive in rxOnClick and are dispatched there by view id.
 */
public class CameraCloudPlatformFragment extends Fragment  implements ICameraCloudPlatformView,RXClickUtils.IRxCallback{
    private String deviceId;
    /**
     * Tabs and panels share indexes, which selectTab relies on: tabs are storage, point,
     * collection, cruise and panels are storage, control, collection, cruise, so the point tab
     * pairs with the control panel.
     */
    private List<TextView> tabs = new ArrayList<>();
    private List<RelativeLayout> panels = new ArrayList<>();
    private LinearLayout bottomLayout;
    private TextView storageTab;
    private TextView pointTab;
    private TextView collectionTab;
    private TextView cruiseTab;
    private LinearLayout storageEmptyLayout;
    private Button purchaseButton;
    private LinearLayout storageNullLayout;
    private TextView storageNoDataText;
    private Button viewStorageButton;
    private RelativeLayout storageContentLayout;
    private PullRefreshRecyclerView motionList;
    private CameraCloudMotionAdapter motionAdapter;
    private TextView overWarningText;
    private RelativeLayout rootLayout;
    private RelativeLayout storageLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout controlLayout;
    private LinearLayout controlPanel;
    private ImageView enlargeButton;
    private ImageView shrinkButton;
    private NewUIPTZControlView ptzControl;
    private ImageView addButton;
    private TextView collectionEmptyText;
    private RelativeLayout collectionListLayout;
    private ImageView collectionEditButton;
    /**
     * One list instance, created in refreshPanels and handed to pointAdapter; showPlatformPoints
     * refills it in place so the adapter keeps seeing it, and the cruise and add-point checks read
     * its size.
     */
    private List<CloudPlatformPointsBean> points;
    private CameraCloudPlatformPointAdapter pointAdapter;
    private RecyclerView collectionRecycler;
    /**
     * Chooses what viewStorageButton does: true (set by status 10006) retries
     * presenter.initialize, false (set by 10002 and the default case) opens the cloud panel.
     */
    private boolean storageFailed;
    private CloudPlatformPresenter presenter;
    private CameraCollectionEditDialog collectionDialog;
    private RelativeLayout cruiseRootLayout;
    private RelativeLayout movingTrackLayout;
    private SwitchButton movingTrackSwitch;
    private RelativeLayout cruiseSwitchLayout;
    private SwitchButton cruiseSwitch;
    private LinearLayout cruiseLayout;
    private LinearLayout cruisePanoramaLayout;
    private TextView cruiseModelText;
    private LinearLayout cruiseTimeLayout;
    private TextView cruiseTimeText;
    /**
     * Stays null until updateCruiseMode runs, so the memory-cruise checks compare false until
     * then.
     */
    private CruiseMode cruiseMode;
    /**
     * Last value passed to showSyncResult, compared with CruiseStatus dp values to block editing
     * or adding points while a cruise runs.
     */
    private String cruiseStatus="0";


    /**
     * The device id is stored under "deviceId" and read back in refreshPanels.
     */
    public static CameraCloudPlatformFragment newInstance(String devId){
        CameraCloudPlatformFragment fragment=new CameraCloudPlatformFragment();
        Bundle bundle=new Bundle();
        bundle.putString("deviceId",devId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.camera_fragment_cloud_platform,container,false);
        // Returning true consumes every touch that reaches the root without being handled by a
        // child, so it does not pass on to views behind the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The presenter does not exist yet at this point, so view setup must not call it.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshPanels must run first: it creates the presenter and pointAdapter, both of which
        // bindListeners uses.
        refreshPanels();
        bindListeners();
    }

    /**
     * The order of the init calls fixes the panel indexes used by selectTab.
     */
    private void initViews(View view){
        rootLayout=view.findViewById(R.id.cloud_platform_root);
        initStorageViews(view);
        initControlViews(view);
        initCollectionViews(view);
        initCruiseViews(view);
        initBottomViews(view);
        // Runs once, after the first layout, when real heights are known. If the room left above
        // the bottom bar is under 180dp, the PTZ control is made square at that height minus 20
        // pixels, with the height floored at 120dp. Example at a density where 180dp is 540px and
        // 120dp is 360px: root 1200 minus bar 800 gives 400, which is under 540 but not under 360,
        // so the control becomes 380 by 380.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int contentHeight=rootLayout.getHeight()-bottomLayout.getHeight();
                if(contentHeight<DensityUtil.dip2px(180)){
                    // shrink the PTZ control to fit the remaining height
                    if(contentHeight<DensityUtil.dip2px(120)){
                        contentHeight=DensityUtil.dip2px(120);
                    }
                    ViewGroup.LayoutParams p=ptzControl.getLayoutParams();
                    p.width=contentHeight-20;
                    p.height=contentHeight-20;
                    ptzControl.setLayoutParams(p);
                    ptzControl.requestLayout();
                }
                // Removing the listener keeps the resize from repeating on every later layout
                // pass.
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initStorageViews(View view){
        storageLayout=view.findViewById(R.id.fragment_cloud_platform_storage_layout);
        storageEmptyLayout=view.findViewById(R.id.camera_cloud_storage_empty);
        purchaseButton=view.findViewById(R.id.btn_purchase);
        storageNullLayout=view.findViewById(R.id.camera_cloud_storage_null);
        storageNoDataText=view.findViewById(R.id.storage_no_data);
        viewStorageButton=view.findViewById(R.id.btn_view_storage);
        storageContentLayout=view.findViewById(R.id.camera_cloud_storage_content);
        motionList=view.findViewById(R.id.camera_cloud_more_motion);
        overWarningText=view.findViewById(R.id.camera_cloud_over_warning);
        initMotionList();
        panels.add(storageLayout);
    }

    /**
     * A horizontal list with gallery snapping; pulling to refresh reloads through
     * presenter.initialize, and load-more does nothing.
     */
    private void initMotionList() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        motionList.setLayoutManager(linearLayoutManager);
        motionAdapter=new CameraCloudMotionAdapter(getActivity());
        motionList.setAdapter(motionAdapter);
        new GallerySnapHelper().attachToRecyclerView(motionList);
        motionList.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.initialize();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private void initControlViews(View view){
        controlLayout=view.findViewById(R.id.fragment_cloud_platform_control_layout);
        controlPanel=view.findViewById(R.id.cloud_platform_control);
        enlargeButton=view.findViewById(R.id.cloud_platform_control_enlarge);
        shrinkButton=view.findViewById(R.id.cloud_platform_control_shrink);
        ptzControl=view.findViewById(R.id.ptz_control);
        addButton=view.findViewById(R.id.cloud_platform_add);
        // Stays disabled until refreshPanels enables it in the busy branch.
        addButton.setEnabled(false);
        panels.add(controlLayout);
    }

    private void initCollectionViews(View view){
        collectionLayout=view.findViewById(R.id.fragment_cloud_platform_collection_layout);
        collectionEmptyText=view.findViewById(R.id.preinstall_empty);
        collectionListLayout=view.findViewById(R.id.preinstall_Rl);
        collectionEditButton=view.findViewById(R.id.preinstall_edit);
        collectionRecycler=view.findViewById(R.id.preinstall_rv);
        panels.add(collectionLayout);
    }

    private void initCruiseViews(View view){
        cruiseRootLayout=view.findViewById(R.id.fragment_cloud_platform_cruise_layout);
        movingTrackLayout=view.findViewById(R.id.moving_track_rl);
        movingTrackSwitch=view.findViewById(R.id.moving_track_switch);
        cruiseSwitchLayout=view.findViewById(R.id.cruise_rl);
        cruiseSwitch=view.findViewById(R.id.cruise_switch);
        cruiseLayout=view.findViewById(R.id.cruise_ll);
        cruisePanoramaLayout=view.findViewById(R.id.cruise_panorama);
        cruiseModelText=view.findViewById(R.id.cruise_model_set);
        cruiseTimeLayout=view.findViewById(R.id.cruise_time);
        cruiseTimeText=view.findViewById(R.id.cruise_time_set);
        panels.add(cruiseRootLayout);
    }

    private void initBottomViews(View view){
        bottomLayout=view.findViewById(R.id.fragment_bottom);
        storageTab=view.findViewById(R.id.cloud_platform_storage);
        pointTab=view.findViewById(R.id.cloud_platform_point);
        collectionTab=view.findViewById(R.id.cloud_platform_collection);
        cruiseTab=view.findViewById(R.id.cloud_platform_cruise);
        tabs.add(storageTab);
        tabs.add(pointTab);
        tabs.add(collectionTab);
        tabs.add(cruiseTab);
        // These three tabs start disabled; updateConnectState turns them on or off later.
        pointTab.setEnabled(false);
        collectionTab.setEnabled(false);
        cruiseTab.setEnabled(false);
    }

    /**
     * Builds the presenter from the fragment arguments, then sets visibility from its flags.
     */
    private void refreshPanels() {
        assert getArguments() != null;
        deviceId=getArguments().getString("deviceId");
        presenter=new CloudPlatformPresenter(getContext(),deviceId,this);
        // With the cloud function off, the whole tab bar is hidden and no tab is chosen.
        if(presenter.isCloudFunctionOn()){
            bottomLayout.setVisibility(View.VISIBLE);
            storageTab.setSelected(true);
            // In the shared branch only the storage tab is marked selected; selectTab is not
            // called, so the panels keep their inflated visibility.
            if(presenter.isShared()){
                addButton.setVisibility(View.GONE);
                collectionTab.setVisibility(View.GONE);
                cruiseTab.setVisibility(View.GONE);
            }else {
                // Selects index 1, which shows the control panel and marks the point tab,
                // replacing the storage selection made just above.
                selectTab(1);
                presenter.startSync();
                // When busy, the add button and the collection tab are shown and bindDevice is
                // requested; otherwise both stay hidden.
                if(presenter.isBusy()){
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setEnabled(true);
                    collectionTab.setVisibility(View.VISIBLE);
                    presenter.bindDevice();
                }else {
                    addButton.setVisibility(View.GONE);
                    collectionTab.setVisibility(View.GONE);
                }
                // The cruise tab shows if either flag holds, while the moving-track row depends
                // only on isCruiseRunning and the cruise-switch row only on isScheduleEnabled.
                cruiseTab.setVisibility((presenter.isCloudSupported()||presenter.isCruiseRunning())?View.VISIBLE:View.GONE);
                movingTrackLayout.setVisibility(presenter.isCruiseRunning()?View.VISIBLE:View.GONE);
                cruiseSwitchLayout.setVisibility(presenter.isScheduleEnabled()?View.VISIBLE:View.GONE);
            }
            // The zoom panel follows canOperate in both the shared and the non-shared branch.
            controlPanel.setVisibility(presenter.canOperate()?View.VISIBLE:View.GONE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
        // The points list and its four-column grid are built whether or not the cloud function is
        // on.
        points=new ArrayList<>();
        pointAdapter=new CameraCloudPlatformPointAdapter(getContext(),points);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),4);
        collectionRecycler.setLayoutManager(gridLayoutManager);
        collectionRecycler.setAdapter(pointAdapter);
    }

    private void bindListeners(){
        RXClickUtils.bindClick(purchaseButton,this);
        RXClickUtils.bindClick(viewStorageButton,this);
        overWarningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stopLoading();
            }
        });

        // A clip tap with a null range is ignored. Otherwise, and only when the host is
        // CameraPanelActivity, recording is confirmed to stop first, then the cloud panel opens at
        // the range's start time (the view-storage button passes -1 instead).
        motionAdapter.setOnTimeRangeClickListener(new CameraCloudMotionAdapter.OnItemClickListener() {
            @Override
            public void onTimeRangeClick(final TimeRangeBean timeRange, int position) {
                if (timeRange == null) {
                    return;
                }
                RXClickUtils.runClick(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClickAction() {
                        if (getActivity() instanceof CameraPanelActivity) {
                            ((CameraPanelActivity) getActivity()).confirmStopRecording(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("extra_camera_uuid", deviceId);
                                    bundle.putInt("extra_position", timeRange.getStartTime());
                                    SchemeNavigator.openScheme(new SchemeRequest(getActivity(),"camera_cloud_panel").putExtras(bundle));
                                }
                            });
                        }
                    }
                });

            }
        });
        storageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        pointTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        collectionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        cruiseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
            }
        });
        RXClickUtils.bindClick(collectionEditButton,this);

        // Press and hold: ACTION_DOWN starts zooming in and ACTION_UP resets the platform.
        // Returning true consumes the DOWN event, which is needed to receive the UP.
        enlargeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.setCloudConfig(CloudPlatformConfig.ENLARGE);
                        break;
                    case MotionEvent.ACTION_UP:
                        presenter.resetPlatform();
                        break;
                    default:
                        break;
                }
                return true;

            }
        });
        // Same press-and-hold pattern as the enlarge button, zooming out.
        shrinkButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        presenter.setCloudConfig(CloudPlatformConfig.SHRINK);
                        break;
                    case MotionEvent.ACTION_UP:
                        presenter.resetPlatform();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Each direction is sent while the pad is held; lifting the finger stops the platform.
        ptzControl.setOnPTZTouchLisenter(new NewUIPTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                presenter.setGimbalStatus(CameraEventListener.LEFT);
            }

            @Override
            public void onRight() {
                presenter.setGimbalStatus(CameraEventListener.RIGHT);
            }

            @Override
            public void onUp() {
                presenter.setGimbalStatus(CameraEventListener.UP);
            }

            @Override
            public void onDown() {
                presenter.setGimbalStatus(CameraEventListener.DOWN);
            }

            @Override
            public void onTouchEventUp() {
                presenter.stopPlatform();
            }
        });
        RXClickUtils.bindClick(addButton,this);
        // A tapped saved point goes to moveToPoint.
        pointAdapter.setOnPointClickListener(new CameraCloudPlatformPointAdapter.OnItemClickListener() {
            @Override
            public void onPointClick(CloudPlatformPointsBean bean) {
                moveToPoint(bean);
            }
        });
        // The user's change is forwarded to the presenter; presenter updates come back through
        // setCheckedNoEvent, so they do not loop back here.
        movingTrackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setCruiseOn(isChecked);
            }
        });
        cruiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setCruiseFlag(isChecked);
            }
        });
        cruisePanoramaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Memory cruise needs at least two saved points. With 0 or 1 point, a toast is
                // shown, the mode is switched to full cruise, and no dialog opens.
                if (cruiseMode == CruiseMode.MEMORY_CURISE && points.size() < 2) {
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                    presenter.setCruiseMode(CruiseMode.FULL_CURISE);
                    return;
                }
                // The dialog gets the current point count so it can check the memory mode itself.
                CruiseModeDialog.newInstance(deviceId, points.size()).show(getChildFragmentManager(), "cruiseModelFragment");
            }
        });
        cruiseTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CruiseTimeDialog.newInstance(deviceId).show(getChildFragmentManager(),"cruiseTimeFragment");
            }
        });
    }

    /**
     * Walks both lists by index, so a position with no match, such as -1, deselects every tab and
     * hides every panel.
     */
    private void selectTab(int position){
        for(int i=0;i<tabs.size();i++){
            tabs.get(i).setSelected(position == i);
        }
        for(int i=0;i<panels.size();i++){
            panels.get(i).setVisibility(position==i?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved-point list is reloaded each time the fragment resumes.
        presenter.refreshPointList();
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the fragment is destroyed before onActivityCreated ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Ends the over-limit warning shown for status 10004, after presenter.scheduleTimeout.
     */
    @Override
    public void onTimeout() {
        overWarningText.setVisibility(View.GONE);
    }

    /**
     * Forwards the tapped point to presenter.removeMemoryPoint.
     */
    private void moveToPoint(CloudPlatformPointsBean bean){
        presenter.removeMemoryPoint(bean);
    }

    public void showAddPointDialog(String title) {
        showInputDialog(INPUT_ADD_POINT_NAME, title, "", "", 0);
    }

    /**
     * Input type for naming a new point; showInputDialog sends any other type to requestPlatform.
     */
    public static final int INPUT_ADD_POINT_NAME = 1;
    /**
     * Names must be 1 to 10 characters: an 11-character name or an empty one only gets a toast. A
     * valid name shows the loading dialog before the request; showPlatformPoints or
     * showPlatformError dismisses it.
     */
    public void showInputDialog(final int type, String title, String defaultStr, final String prePosition, final int index) {
        // getContext is null once the fragment is detached, and the dialog needs an Activity, so
        // it is skipped then.
        if (getContext() == null) {
            return;
        }
        FamilyDialogUtils.showInputDialog((Activity) getContext(), title, defaultStr, "", getString(R.string.ty_cancel), getString(R.string.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
            @Override
            public boolean onConfirm(String editString) {
                if (editString.length() > 10) {
                    ToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_length_limit);
                } else if (editString.length() == 0) {
                    ToastUtil.showToast(getContext(), R.string.ipc_memory_point_name_is_null);
                } else {
                    LoadingDialog2.show(getActivity(), "...");
                    if (type == INPUT_ADD_POINT_NAME) {
                        presenter.addMemoryPoint(editString);
                    } else {
                        presenter.requestPlatform(editString, prePosition, index);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void showPlatformPoints(List<CloudPlatformPointsBean> list) {
        points.clear();
        points.addAll(list);
        pointAdapter.notifyDataSetChanged();
        if (points.size() > 0) {
            collectionEmptyText.setVisibility(View.GONE);
            collectionListLayout.setVisibility(View.VISIBLE);
        } else {
            collectionEmptyText.setVisibility(View.VISIBLE);
            collectionListLayout.setVisibility(View.GONE);
        }
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
    }

    @Override
    public void showPlatformError(CameraCloudPlatformError cameraCloudPlatformError) {
        if (getActivity() == null) {
            return;
        }
        if (cameraCloudPlatformError != null) {
            CameraCloudPlatformError.DataBean dataBean = cameraCloudPlatformError.getData();
            if (cameraCloudPlatformError.getType() == 1) {
                if (dataBean != null) {
                    if (dataBean.getError() == 0) {
                        if (getActivity() instanceof CameraPanelActivity && presenter.getPendingMemoryAdd()) {
                            ((CameraPanelActivity) getActivity()).takeScreenshot();
                            // Clearing the flag means the screenshot is taken once for each
                            // pending add.
                            presenter.setPendingMemoryAdd(false);
                        }
                        presenter.bindDevice();
                    }
                }
            }
            if (cameraCloudPlatformError.getType() == 2) {
                if (dataBean != null) {
                    int code = dataBean.getError();
                    if (code == 10003) {
                        if(presenter.isPlatformReady()) {
                            ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_num_limit);
                        }
                    } else if (code == 10002) {
                        if(presenter.isPlatformReady()) {
                            ToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                        }
                    } else if (code == 10001) {
                        if(presenter.isPlatformReady()) {
                            ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                        }
                    } else if (code == 0 || code == 1) {
                        presenter.bindDevice();
                    }
                }
            }
            if (cameraCloudPlatformError.getType() == 4) {
                presenter.bindDevice();
            }
        }
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
    }

    @Override
    public void showSyncResult(String status) {
        // Only stored; rxOnClick reads it when blocking point edits during a cruise.
        cruiseStatus=status;
    }

    @Override
    public void updateSyncStatus(int status) {
        // Maps the storage status to one of three mutually exclusive layouts: the empty (purchase)
        // layout, the null (no-data or failed) layout, or the clip list. Cases 1 and 0 change only
        // some views and leave the rest as they were.
        switch (status) {
            case 10001:
            case 10005:
                storageEmptyLayout.setVisibility(View.VISIBLE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                break;
            // No clips: the button opens the cloud panel, since storageFailed is cleared.
            case 10002:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_data);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_no_data);
                storageFailed=false;
                break;
            case 10003:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.VISIBLE);
                overWarningText.setVisibility(View.GONE);
                break;
            // Load failed: the same null layout, but the button text and tips change and
            // storageFailed makes the button retry.
            case 10006:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_failed_btn);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_failed_tips);
                storageFailed=true;
                break;
            // Only reveals the clip list; the other layouts and the warning are left as they were.
            case 1:
                storageContentLayout.setVisibility(View.VISIBLE);
                break;
            // Clip list plus the over-limit warning, which onTimeout hides after
            // presenter.scheduleTimeout.
            case 10004:
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.VISIBLE);
                overWarningText.setVisibility(View.VISIBLE);
                presenter.scheduleTimeout();
                break;
            // Shows the no-data texts but leaves the empty layout, the warning and storageFailed
            // untouched.
            case 0:
                storageContentLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.VISIBLE);
                viewStorageButton.setText(R.string.ipc_live_page_cstorage_data);
                storageNoDataText.setText(R.string.ipc_live_page_cstorage_no_data);
                break;
            // Any other status hides every storage view and clears storageFailed.
            default:
                storageFailed=false;
                storageEmptyLayout.setVisibility(View.GONE);
                storageNullLayout.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                overWarningText.setVisibility(View.GONE);
                storageContentLayout.setVisibility(View.GONE);
                break;
        }
        // Runs for every status, so a pull-to-refresh spinner always ends.
        motionList.stopRefresh();
    }

    @Override
    public void updateStoredPoints(List<TimeRangeBean> list) {
        // motionList's adapter is motionAdapter, so this redraws the ranges just given to it.
        motionAdapter.updateTimeRanges(list);
        motionList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateCruiseState(boolean isChecked) {
        movingTrackSwitch.setCheckedNoEvent(isChecked);
    }

    @Override
    public void updateCruiseFlag(boolean isChecked) {
        // Sets the switch without firing its listener. Enabling cruise in memory mode with fewer
        // than two points falls back to full cruise, and the options block slides in or out over
        // 100 ms.
        cruiseSwitch.setCheckedNoEvent(isChecked);
        if (isChecked) {
            if (cruiseMode == CruiseMode.MEMORY_CURISE && points.size() < 2) {
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                }
                presenter.setCruiseMode(CruiseMode.FULL_CURISE);
            }
            ViewAnimator.setViewState(cruiseLayout, ViewAnimator.ViewState.STATE_SHOW, 100L);
        } else {
            ViewAnimator.setViewState(cruiseLayout, ViewAnimator.ViewState.STATE_HIDDEN, 100L);
        }
    }

    @Override
    public void updateCruiseMode(CruiseMode cruiseMode) {
        // Any mode other than FULL_CURISE, including null, shows the memory label.
        this.cruiseMode=cruiseMode;
        if (cruiseMode == CruiseMode.FULL_CURISE) {
            cruiseModelText.setText(R.string.ipc_cruise_mode_full);
        } else {
            cruiseModelText.setText(R.string.ipc_cruse_mode_memory);
        }
    }

    @Override
    public void updateCruiseTime(CruiseTimeMode timeMode, String time) {
        // The schedule arrives as JSON with t_start and t_end as "hour:minute" strings, each split
        // at the first colon. An end that is not after the start gets the next-day suffix: "22:00"
        // to "06:00" shows as 22:00-06:00 plus the suffix, and equal times do too. The 24-hour
        // branch shows the raw strings; the 12-hour branch reformats them first. A parse number
        // error leaves the text unchanged, a null bean returns early, and a JSON error is only
        // logged.
        if (timeMode == CruiseTimeMode.ALL_DAY) {
            cruiseTimeText.setText(R.string.ipc_cruise_time_mode_allday);
        } else {
            try {
                CameraCruiseTimeBean timeBean = JSON.parseObject(time, CameraCruiseTimeBean.class);
                if (timeBean == null) {
                    return;
                }
                String timeStart = timeBean.getT_start();
                String timeEnd = timeBean.getT_end();
                try {
                    int startHour = Integer.parseInt(timeStart.substring(0, timeStart.indexOf(":")));
                    int startMinute = Integer.parseInt(timeStart.substring(timeStart.indexOf(":") + 1, timeStart.length()));
                    int endHour = Integer.parseInt(timeEnd.substring(0, timeEnd.indexOf(":")));
                    int endMinute = Integer.parseInt(timeEnd.substring(timeEnd.indexOf(":") + 1, timeEnd.length()));

                    if (!(TimeFormatUtils.is24HourFormat(getActivity()))) {
                        timeStart = TimeFormatUtils.formatDisplayTime(startHour, startMinute, getActivity());
                        timeEnd = TimeFormatUtils.formatDisplayTime(endHour, endMinute, getActivity());

                        if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                            cruiseTimeText.setText(timeStart + "-" + timeEnd + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeText.setText(timeStart + "-" + timeEnd);
                        }
                    } else {
                        if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                            cruiseTimeText.setText(timeStart + "-" + timeEnd + getString(R.string.scene_next_day));
                        } else {
                            cruiseTimeText.setText(timeStart + "-" + timeEnd);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            } catch (JSONException ex) {
                L.e("JSONException--", "Json parse error" + ex);
            }
        }

    }

    @Override
    public void onOperationFailed() {
        // Uses the context from ServiceLocator rather than the fragment's own.
        ToastUtil.showToast(ServiceLocator.getContext(), R.string.fail);
    }

    @Override
    public void updateConnectState(boolean enable) {
        // When the device disconnects while the cloud function is off, the storage panel is
        // forced; the three remote tabs then follow the connection state.
        if(!enable&&!presenter.isCloudFunctionOn()){
            selectTab(0);
        }
        pointTab.setEnabled(enable);
        collectionTab.setEnabled(enable);
        cruiseTab.setEnabled(enable);
    }

    @Override
    public void updateLoading(boolean enable) {
        // The purchase button is enabled only while the presenter reports loading as enabled.
        purchaseButton.setEnabled(enable);
    }

    @Override
    public void rxOnClick(View view) {
        // Dispatches clicks bound with RXClickUtils by view id.
        int id=view.getId();
        if(id==R.id.btn_purchase){
            presenter.stopLoading();
        }else if(id==R.id.btn_view_storage){
            // Retries the load after a failure; otherwise it opens the cloud panel at position -1,
            // where a clip tap would pass that clip's start time.
            if(storageFailed){
                presenter.initialize();
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_camera_uuid", deviceId);
                bundle.putInt("extra_position", -1);
                SchemeNavigator.openScheme(new SchemeRequest(getActivity(), "camera_cloud_panel")
                        .putExtras(bundle));
            }
        }else if(id==R.id.preinstall_edit){
            // Editing is refused while isLoading holds and the last sync status is a memory or
            // full cruise.
            if (presenter.isLoading() && (CruiseStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseStatus) || CruiseStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseStatus))) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_cruise);
                return;
            }
            collectionDialog=CameraCollectionEditDialog.newInstance(deviceId);
            collectionDialog.show(getChildFragmentManager(),"collectionEditDialogFragment");
            // After the dialog changes saved points, bindDevice reloads them.
            collectionDialog.setModifyListener(new ICollectionModify() {
                @Override
                public void onCollectionModified() {
                    presenter.bindDevice();
                }
            });
        }else if(id==R.id.cloud_platform_add){
            // Adding requires an attached activity and an online device.
            if (getActivity() == null || !presenter.isOnline()) {
                return;
            }
            if (presenter.isLoading() && (CruiseStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseStatus) || CruiseStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseStatus))) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
            } else if (points.size() > 5) {
                ToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
            } else {
                showAddPointDialog(getString(R.string.ipc_memory_point_name_add));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open edit dialog whenever the fragment pauses.
        if(collectionDialog!=null&&collectionDialog.getShowsDialog()){
            collectionDialog.dismiss();
        }
    }


}

/*
 * Hosts the classic home page. It builds a toolbar with the family name, an avatar, and optional
 * voice, camera and add buttons, and it wraps a FamilyDevListPager of room pages in a
 * pull-to-refresh layout. It also adds an optional dashboard and a scene strip to the pager's
 * tools area. The presenter inherited from the base fragment loads data and calls back into
 * updateData, updateFamilyName, updateToolbar and the other view methods, which reshape the pager,
 * tabs and toolbar. onCreateView wires the views and pager, and the first onResume starts loading.
 * Once the home is ready, Bluetooth device-config scanning and its popup start once, while the
 * resumed, userVisible and pageShown flags gate the scan popup and a one-time camera-preview
 * guide.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.ble.api.BlePopupConfigService;
import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;
import com.tuya.smart.homepage.view.classic.manager.SwipeSlideManager;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.api.SceneService;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;

public class FamilyFragment extends BaseHomeFragment implements IPullView {

    private SceneMainService sceneMainService;
    private LayoutInflater layoutInflater;
    private ViewGroup container;
    private SceneService sceneService;
    private TextView familyNameView;
    private ImageView ipcButton;
    private ImageView voiceButton;
    private SwipeToLoadLayout swipeLayout = null;
    private HomeItemAdapter roomAdapter;
    private FamilyDevListPager funcPresenter;
    private DashboardHolder dashboardPresenter;
    private AbsFamilyListService familyListService;
    private AbsFamilyService familyService;
    private View updateButtonView;
    private View dashboardView;
    private View networkTipView;
    private boolean initialized = false;
    /**
     * This flag and the next two start true; onPageHidden, onPause and setUserVisibleHint clear
     * them.
     */
    private boolean pageShown = true;
    /**
     * Pending request to show the camera-preview guide, kept when the guide cannot be shown at
     * once and replayed by onResume and onPageShown.
     */
    private boolean ipcPreviewVisible;
    private SimpleDraweeView headPicView;
    private DeviceConfigService deviceConfigService;

    private boolean resumed = true;
    private boolean userVisible = true;

    /**
     * Each flag makes its block in updateFamilyName run at most once per fragment instance.
     */
    private boolean devicesInited = false;
    private boolean sceneInited = false;

    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static FamilyFragment newInstance() {
        FamilyFragment fragment = new FamilyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * IPullView hook used by the pager's room-settings icon; it returns false before the swipe
     * layout is found.
     */
    @Override
    public boolean isRefreshing() {
        return swipeLayout != null && swipeLayout.isRefreshing();
    }

    private void initSwipeLayout(View rootView) {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_layout_container);
        // After a refresh completes, the spinner stays for 1000 ms before closing.
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.checkNetwork();

                // When offline, the spinner is closed at once through loadFinish because no
                // refresh is started; the network check above runs in both cases.
                if (NetworkUtil.isNetworkAvailable(getContext()) ) {
                    presenter.refreshWithTimeout();
                    if (sceneService != null) {
                        sceneService.refreshScenes(getActivity());
                    }
                } else {
                    loadFinish();
                }
            }
        });
        // The pager's root becomes the swipe layout's content and the target view for pull
        // detection, so funcPresenter must exist before this method runs.
        swipeLayout.addView(funcPresenter.getRootView());
        swipeLayout.setTargetView(funcPresenter.getRootView());
    }

    /**
     * The pager and the update button are shown one at a time: true hides the pager and shows the
     * button, and false does the reverse.
     */
    @Override
    public void showUpdateBt(boolean show) {
        if (show) {
            funcPresenter.setRootVisible(View.GONE);
            ViewUtils2.show(updateButtonView);
        } else {
            funcPresenter.setRootVisible(View.VISIBLE);
            ViewUtils2.hide(updateButtonView);
        }
    }

    /**
     * true shows the family-name title and hides the avatar, and false shows the avatar instead.
     * The family service is notified first in both cases.
     */
    @Override
    public void updateToolbar(boolean showHomeFuncManager) {
        L.d("FamilyFragment", "update toolbar state showHomeFuncManager = " + showHomeFuncManager);
        if (familyService != null) {
            familyService.notifyUpdateToolBar(showHomeFuncManager);
        }
        if (showHomeFuncManager) {
            if (familyNameView != null) {
                ViewUtils2.show((View) familyNameView);
            }
            if (headPicView != null) {
                ViewUtils2.hide(headPicView);
            }
        } else {
            if (headPicView != null) {
                ViewUtils2.show(headPicView);
            }
            if (familyNameView != null) {
                ViewUtils2.hide(familyNameView);
            }
        }
    }

    @Override
    public void updateDashboard(boolean show) {
        if (dashboardView != null) {
            if (show) {
                ViewUtils2.show(dashboardView);
            } else {
                ViewUtils2.hide(dashboardView);
            }
        }
    }

    /**
     * Returns at once until initViews has built the avatar. A missing or empty URL falls back to
     * the default icon.
     */
    @Override
    public void updateHeadPic() {
        if (headPicView == null) return;
        String headPic = getHeadPicUrl();
        if (!TextUtils.isEmpty(headPic)) {
            headPicView.setImageURI(headPic);
        } else {
            headPicView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }

    /**
     * Returns null both when no user is logged in and when the user's picture URL is empty, so
     * callers need only one check.
     */
    private String getHeadPicUrl() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return null;
        }
        String headPic = user.getHeadPic();
        if (TextUtils.isEmpty(headPic)) {
            return null;
        }
        return headPic;
    }

    /**
     * Shows the dashboard, the family name and the tab strip, then reloads devices and scenes only
     * when the network is available.
     */
    @Override
    public void onFamilyUpdated() {
        updateDashboard(true);
        updateToolbar(true);
        if (funcPresenter != null) {
            funcPresenter.setTabContainerVisible(true);
        }
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            presenter.refreshWithTimeout();
            if (sceneService != null) {
                sceneService.refreshScenes(getActivity());
            }
        }
    }

    /**
     * Besides setting the title, this method starts device-config scanning. On the first call
     * after the presenter reports the home ready, it registers the scan listener, schedules a
     * delayed rescan and tries the popup scan. Calls made before the home is ready leave both
     * flags false, so a later call tries again. sceneInited is set whether or not tryScanDevices
     * actually started a scan.
     */
    @Override
    public void updateFamilyName(String familyName) {
        if (familyNameView != null) {
            familyNameView.setText(familyName);
        }

        if (presenter!=null && presenter.isHomeReady()) {
            if (!devicesInited) {
                initDeviceConfigService();
                scheduleDeviceConfigScan();
                devicesInited = true;
            }
            if (!sceneInited) {
                tryScanDevices();
                sceneInited = true;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_classic_fragment_homepage;
    }

    protected void initViews(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_top_view);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));
        ((ViewGroup)toolbar.getParent()).setBackgroundColor(getResources().getColor(android.R.color.white));
        //toolbar相关
        familyNameView = addFamilyTitle(clickListener);
        // The camera button opens the multi-camera panel for the current home and does nothing
        // while the home id is 0. It stays hidden until setIpcPreviewVisible(true).
        ipcButton = addMenuByRes(MenuIcon.IPC.getResId(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyService != null && 0 != familyService.getCurrentHomeId()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("homeId", familyService.getCurrentHomeId());
                    SchemeNavigator.openScheme(SchemeNavigator.buildRequest(getContext(), "camera_mutli_panel").putExtras(bundle));
                }
            }
        });
        ipcButton.setVisibility(View.GONE);

        if (familyNameView != null) {
            familyNameView.setVisibility(View.GONE);//初始化不显示
            familyNameView.setContentDescription(getString(R.string.auto_test_homepage_family));
            //设置最大可用占屏宽度的2/3
            int fm = (int) ((DensityUtils2.getScreenWidth(getContext()) - DensityUtils2.dpToPx(getContext(), 8.0F)) * 2f / 3f);
            // Example: a 1080 px screen at density 3 gives (1080 − 24) × 2/3 = 704 px as the
            // title's maximum width.
            familyNameView.setMaxWidth(fm);
        }

        // The avatar is built in code, 34 dp square and clipped to a circle, and is inserted at
        // toolbar index 0 so it comes before the other children. It starts hidden, and
        // updateToolbar(false) reveals it.
        headPicView = new SimpleDraweeView(getContext());
        headPicView.setVisibility(View.GONE);
        int headPicSize = DensityUtils2.dpToPx(getContext(), 34.0F);
        headPicView.setLayoutParams(new Toolbar.LayoutParams(headPicSize, headPicSize));

        RoundingParams roundingParams = RoundingParams.asCircle();
        headPicView.getHierarchy().setRoundingParams(roundingParams);

        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            headPicView.setImageURI(user.getHeadPic());
        } else {
            headPicView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        toolbar.addView(headPicView, 0);

        headPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onHeadPicClick();
            }
        });

        View lineDown = rootView.findViewById(R.id.v_title_down_line);
        lineDown.setVisibility(View.GONE);

        networkTipView = rootView.findViewById(R.id.tv_network_tip);

        // The voice button needs speech support. For a foreign account it also needs a raw
        // resource named credential in the app package, because getIdentifier returns 0 when no
        // such resource exists. Otherwise no voice button is added and voiceButton stays null,
        // which showIpcGuide checks.
        if (SpeechConfigManager.getInstance(getContext()).isSupportSpeech()) {
            if (CountryUtils2.isForeignAccount()) {
                int id = getResources().getIdentifier("credential", "raw", getContext().getPackageName());
                if (id > 0) {
                    voiceButton = addMenu(MenuIcon.VOICE, null);
                    voiceButton.setContentDescription(getString(R.string.auto_test_homepage_speech));
                    ClickUtils.setClickListener(voiceButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.onSpeechClick();
                        }
                    });
                }
            } else {
                voiceButton = addMenu(MenuIcon.VOICE, null);
                voiceButton.setContentDescription(getString(R.string.auto_test_homepage_speech));
                ClickUtils.setClickListener(voiceButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onSpeechClick();
                    }
                });
            }
        }
        // The add-device button is added whatever the speech or home state.
        ImageView addButton = addPrimaryMenu(MenuIcon.ADD_PRIMARY_COLOR, null);
        addButton.setContentDescription(getString(R.string.auto_test_homepage_adddevice));
        ClickUtils.setClickListener(addButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openAddDevice();
            }
        });
        // onCreateView fetches familyService before initViews runs, so a home that is already
        // selected gets its name here, which may also trigger the scan setup in updateFamilyName.
        if (familyService != null && 0 != familyService.getCurrentHomeId()) {
            updateFamilyName(familyService.getCurrentHomeName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers bleScanResponse with the device-config service; onDestroy removes it again.
     */
    private void initDeviceConfigService() {
        deviceConfigService = (DeviceConfigService) ServiceLocator2.getInstance().getService(DeviceConfigService.class.getName());
        if (deviceConfigService != null) {
            deviceConfigService.addScanListener(bleScanResponse);
        }
    }

    private void unregisterDeviceConfig() {
        if (deviceConfigService != null) {
            deviceConfigService.removeScanListener(bleScanResponse);
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, and restartScan runs 5000 ms later.
     */
    private void scheduleDeviceConfigScan() {
        if (deviceConfigService != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceConfigService.restartScan();
                }
            }, 5000);
        }
    }

    private void stopDeviceConfig() {
        if (deviceConfigService != null) {
            deviceConfigService.stopScan();
        }
    }

    /**
     * A scan result opens the nearby-device list only while the fragment is both resumed and
     * visible to the user; otherwise the result is dropped.
     */
    private IBleScanResponse bleScanResponse = new IBleScanResponse() {
        @Override
        public void onResponse() {
            if (resumed && userVisible) {
                deviceConfigService.openBleDeviceList();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.layoutInflater = inflater;
        this.container = container;
        familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (rootView != null) {
            initPresenters(rootView);
            initViews(rootView);
        }
        initDashboard(layoutInflater, this.container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scene main service is looked up here, and again lazily in setIpcPreviewVisible if
        // this lookup found nothing.
        initSceneMainService();
    }

    private void initSceneMainService() {
        MicroService service = ServiceLocator2.getInstance().getService(SceneMainService.class.getName());
        if (service != null) {
            sceneMainService = (SceneMainService) service;
        }
    }

    /**
     * initOnce runs the first load only on the first resume, while any pending camera guide is
     * replayed on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        initOnce();
        resumed = true;
        popup().onActivityStatus(true);

        showIpcGuide(ipcPreviewVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        popup().onActivityStatus(false);
    }

    /**
     * The visibility hint is mirrored into a local flag, which bleScanResponse reads, and into the
     * popup service.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        popup().setUserVisibleHint(isVisibleToUser);
    }

    // 附近设备的配网弹窗：只在首页可见且在前台时弹出
    private static BlePopupConfigService popup() {
        return ServiceLocator2.getInstance().getService(BlePopupConfigService.class.getName());
    }

    /**
     * Stops any running scan, then removes the listener that initDeviceConfigService registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDeviceConfig();
        unregisterDeviceConfig();
    }

    /**
     * Empties the adapter and the pager's views, then refreshes the tabs and notifies. The pager
     * stays empty until the next updateData.
     */
    @Override
    public void clearUICache() {
        roomAdapter.clearData();
        funcPresenter.clearPages();
        funcPresenter.updatePagerTab();
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Runs from initOnce, so the scene strip is added to the tools area after any dashboard added
     * in onCreateView. It looks the service up through ServiceLocator rather than ServiceLocator2.
     */
    private void initSceneView() {
        sceneService = (SceneService) ServiceLocator.getInstance().getService(SceneService.class.getName());
        if (sceneService != null) {
            View sceneOperationView = sceneService.getSceneView(getActivity(), layoutInflater, container, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sceneOperationView.setPadding(0, DensityUtils2.dpToPx(getContext(), 10.0F), 0, 0);
            sceneOperationView.setLayoutParams(layoutParams);
            funcPresenter.addToolsView(sceneOperationView);
        }
    }

    private void initOnce() {
        if (!initialized) {
            initialized = true;
            // The initialized flag makes these three steps happen once per fragment instance, on
            // the first onResume.
            presenter.startLoad();
            presenter.checkNetwork();
            initSceneView();
        }
    }

    /**
     * Order: the pager is created and given the presenter, the swipe layout is set up around the
     * pager's root, and then the room adapter is attached, which also selects page 0. The slide
     * manager turns pull-to-refresh on and off from the header's scroll state and from the
     * list-empty check.
     */
    private void initPresenters(@NonNull View rootView) {
        funcPresenter = new FamilyDevListPager(getActivity(), this);
        funcPresenter.setPresenter(presenter);
        updateButtonView = rootView.findViewById(R.id.iv_update);
        initSwipeLayout(rootView);

        roomAdapter = new HomeItemAdapter(getActivity());
        roomAdapter.setItemListener(presenter);
        funcPresenter.setAdapter(roomAdapter);

        familyListService = (AbsFamilyListService) ServiceLocator.getInstance().getService(AbsFamilyListService.class.getName());

        SwipeSlideManager holder = new SwipeSlideManager(rootView, funcPresenter.getAppBarLayout(), new SwipeSlideManager.OnSwipeRefreshEnable() {
            @Override
            public void setSwipeRefreshEnable(boolean swipeEnable) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshEnabled(swipeEnable);
                }
            }
        }, new SwipeSlideManager.OnListStatusListener() {
            @Override
            public boolean isListEmpty() {
                boolean isDataEmpty = roomAdapter.isPageEmpty(funcPresenter.getCurrentPage());
                // The list counts as empty when the adapter has no pages or the current page has
                // no items. Example: with 3 pages where page 1 is empty and selected, this returns
                // true.
                return roomAdapter.getCount() == 0 ? true : isDataEmpty;
            }
        });
        // Room lists report their scrolling to the slide manager through this listener.
        roomAdapter.setSlideListener(holder.createScrollListener());
        // The update button and the network tip share clickListener, which dispatches by view id.
        rootView.findViewById(R.id.iv_update).setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_network_tip).setOnClickListener(clickListener);
    }

    /**
     * The dashboard is created hidden and shown later by updateDashboard(true), for instance from
     * onFamilyUpdated. It is bound to the home id that is current when it is created.
     */
    private void initDashboard(LayoutInflater inflater, ViewGroup viewGroup) {
        if (isDashboardEnabled()) {
            dashboardPresenter = new DashboardHolder(getActivity());
            dashboardView = dashboardPresenter.createView(inflater, viewGroup, false);
            funcPresenter.addToolsView(dashboardView);
            ViewUtils2.hide(dashboardView);
            if (dashboardPresenter != null) {
                AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
                if (familyService != null) {
                    long homeId = familyService.getCurrentHomeId();
                    L.i("FamilyFragment", "init dashboard view , homeId :" + homeId);
                    dashboardPresenter.setHomeId(homeId);
                }
            }
        }
    }

    /**
     * Releases the family list service, pager, dashboard, adapter and scene view. Each is
     * null-checked because its creation depends on the view having been built and on the service
     * being found.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (familyListService != null) {
            familyListService.onDestroy();
        }
        if (funcPresenter != null) {
            funcPresenter.release();
        }

        if (dashboardPresenter != null) {
            dashboardPresenter.onDestroy();
        }
        if (roomAdapter != null) {
            roomAdapter.onDestroy();
        }
        if (sceneService != null) {
            sceneService.release(getActivity());
        }
    }

    /**
     * Shows the update button only when there is nothing to display, meaning no adapter or an
     * adapter with zero pages. Existing pages stay visible after an error.
     */
    @Override
    public void updateNoneDataByError() {
        if (roomAdapter != null) {
            if (roomAdapter.getCount() == 0) {
                showUpdateBt(true);
            }
        } else {
            showUpdateBt(true);
        }
    }

    @Override
    public void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> items) {
        if (roomAdapter != null) {
            int beforeCount = roomAdapter.getCount();
            boolean hasDataUpdate = roomAdapter.updateRooms(rooms);
            roomAdapter.updateItems(items, property.getStyle());
            if (hasDataUpdate) {
                L.e("BaseRoomDevAdapter", "room update ... ");
                roomAdapter.notifyDataSetChanged();
                if (beforeCount == 0) {
                    funcPresenter.selectFirstPage();
                }
            } else {
                roomAdapter.refreshPages();
            }
            funcPresenter.updatePagerTab();
        }

        //with a single room, hide the room tabs when the current home has the default name and is not a custom home
        boolean isDefHomeName = rooms.size() == 1;
        // Tab strip rule: with exactly one room, tabs are hidden only when the current home name
        // is a default name and the matching home is not custom. For example, one room in a
        // default-named, non-custom home hides the tabs, while two rooms always show them.
        // currHomeBean stays null if no home in the list matches the current id.
        if (funcPresenter != null) {
            if (familyService != null && isDefHomeName) {
                List<HomeBean> allHomes = familyService.getHomeList();
                long currHomeId = familyService.getCurrentHomeId();
                HomeBean currHomeBean = null;
                for (HomeBean bean : allHomes) {
                    if (bean.getHomeId() == currHomeId) {
                        currHomeBean = bean;
                        break;
                    }
                }
                if (HomeListUtils.isDefaultHomeName(getContext(), familyService.getCurrentHomeName()) && !HomeListUtils.isCustomHome(getContext(), currHomeBean)) {
                    funcPresenter.setTabContainerVisible(false);
                } else {
                    funcPresenter.setTabContainerVisible(true);
                }
            } else {
                funcPresenter.setTabContainerVisible(true);
            }
            // Zero rooms shows the empty view and hides the tab strip, overriding the visibility
            // chosen just above.
            funcPresenter.setEmptyViewVisible(rooms.size() == 0);
        }
    }

    /**
     * Starts the popup scan only when the fragment is resumed and the home is ready. It looks up
     * the service itself instead of using the field.
     */
    private void tryScanDevices() {
        if (resumed && presenter.isHomeReady()) {
            DeviceConfigService deviceConfigService = (DeviceConfigService) ServiceLocator2.getInstance().getService(DeviceConfigService.class.getName());
            if (deviceConfigService != null) {
                deviceConfigService.startPopupConfigScan();
            }
        }
    }

    @Override
    public void loadFinish() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        super.loadFinish();
    }

    @Override
    public void showNetWorkTipView(int type) {
        ViewUtils2.show(networkTipView);
    }

    @Override
    public void hideNetWorkTipView() {
        ViewUtils2.hide(networkTipView);
    }

    @Override
    public void setIpcPreviewVisible(boolean shouldShow) {
        ipcButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        ipcPreviewVisible = shouldShow;
        if (pageShown && isResumed()) {
            showIpcGuide(shouldShow);
            ipcPreviewVisible = false;
        }

        if (sceneMainService == null) {
            initSceneMainService();
        }
        if (sceneMainService != null) {
            sceneMainService.setCameraEntryVisible(shouldShow);
        }
    }

    /**
     * Shows the camera-preview guide once per user. A storage key derived from the user id through
     * AesUtil.encrypt records that the guide was shown, and this flag is written before the mask
     * is displayed. Which of the two layouts is used depends on whether the voice button is
     * visible.
     */
    private void showIpcGuide(boolean ipcPreviewVisible) {
        if (ipcPreviewVisible && pageShown) {
            String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
            String uidKey = AesUtil.encrypt(uid + "_ipc_preview", "afdsofjpaw1fn023");
            boolean hasShownIpcGuide = StorageHelper.getBooleanValue(uidKey);
            if (hasShownIpcGuide) return;
            StorageHelper.setBooleanValue(uidKey, true);
            int guideId = R.layout.homepage_ipc_preview_guide_mask2;
            if (voiceButton != null && voiceButton.getVisibility() == View.VISIBLE) {
                guideId = R.layout.homepage_ipc_preview_guide_mask;
            }
            MaskBean maskBean = new MaskBean(guideId, "", false);
            MaskManager.getInstance().addMask(maskBean, new DismissListener() {
                @Override
                public void onDismiss() {

                }
            }).show2((HostActivity) getActivity());
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        pageShown = true;
        showIpcGuide(ipcPreviewVisible);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        pageShown = false;
    }

    @Override
    protected String getPageName() {
        return "FamilyClassicDeviceListFragment";
    }

    /**
     * Dispatches by view id. The toolbar title opens the family list and sends a stats event. The
     * update button starts loading only while attached, and refreshes in every case. The network
     * tip defers to the presenter.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.toolbar_left_title) {
                if (familyListService != null) {
                    familyListService.showFamilyList(getContext(), getActivity());
                }
                StatUtils2.sendStatEvent("4hmnKiS7Gkz0RpB9AIpfu");
            } else if (v.getId() == R.id.iv_update) {
                if (getActivity() != null) {
                    loadStart();
                }
                presenter.refreshWithTimeout();
            } else if (v.getId() == R.id.tv_network_tip) {
                presenter.onNetworkTipClick();
            }
        }
    };
}

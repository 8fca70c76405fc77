/*
 * Hosts the scene home screen: a two-page pager of ManualSmartFragment children inside a
 * swipe-to-refresh layout, under a toolbar with a family title or avatar and add, voice, camera
 * and settings entries. onCreateView builds the views and then creates SceneListPresenter2, which
 * loads data and answers through the ISceneListView callbacks here. Those callbacks pass the work
 * on to the child page fragments held by the child fragment manager. refreshScenes fills
 * pageFragments, which the load-more gesture, enableReload, selectPage and refreshPageTask then
 * index by the pager's current item. Delayed work sits on two handlers, and onDestroyView cancels
 * both.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sceneui.R;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.uispecs.component.tab.PagerTab;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseSceneFragment extends ConfigFragment implements ISceneListView {

    private View rootView;

    private View popupContentView;
    private PopupWindow funcPopup;
    private SceneFuncAdapter funcAdapter;

    private ScrollViewPager viewPager;
    private SwipeToLoadLayout swipeLayout;
    private ScenePagerAdapter adapter;

    private TextView houseNameTextView;

    private SimpleDraweeView avatar;
    private ImageView voiceButton;
    private ImageView settingButton;

    /**
     * Tracks whether the swipe layout's refresh animation is on. showRefreshing sets it,
     * finishRefresh clears it, and it is public so other code can read it.
     */
    public boolean refreshing = false;
    public SceneListPresenter2 presenter;

    /**
     * Holds the home id from the last checkAutoStatus call, so the confirm dialog's handlers act
     * on it.
     */
    private String homeId;
    /**
     * True means the recommended scene is added at once without asking the user.
     */
    private boolean autoStatusPending;
    /**
     * Built on first use and then reused. Later checkAutoStatus calls only show it again if it is
     * hidden.
     */
    private Dialog confirmDialog;

    private StatService statService;

    /**
     * getInstance hands out this shared instance. onDestroyView clears it, so the next call builds
     * a fresh fragment.
     */
    private static HouseSceneFragment mInstance = null;

    private FuncPopWindow homeMenu;

    /**
     * Created in onCreateView and used for delayed dialog work. onDestroyView removes all its
     * callbacks and messages.
     */
    private Handler mHandler;

    /**
     * Lazily creates the shared fragment with an empty argument bundle. Repeat calls return the
     * same object until onDestroyView resets it.
     */
    public static HouseSceneFragment getInstance() {
        if (mInstance == null) {
            mInstance = new HouseSceneFragment();
            Bundle args = new Bundle();
            mInstance.setArguments(args);
        }

        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scene_fragment_house_scene, container, false);
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        mHandler = new Handler();

        // Sets the background of the whole host window, not only this fragment's view.
        getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
        initToolbar(rootView);
        hideTitleLine();
        // Must run before initRefreshLayout, because it assigns swipeLayout and viewPager, which
        // the refresh setup uses.
        initPagerAndMenu();
        initRefreshLayout();
        // The presenter must exist before initHeaderViews, whose listeners call it and whose last
        // step is presenter.updateHomeTitle.
        initPresenter();//数据初始化

        //在viewpage初始化之后再初始化
        initHeaderViews();

        return rootView;
    }

    /**
     * Toolbar icon for the camera panel, kept so toggleCameraEntry can hide it. It also lets a
     * repeated show call add no second icon while this one is visible.
     */
    private View cameraEntry = null;

    /**
     * Showing adds a new icon unless one exists and is not GONE. A hidden icon is never made
     * visible again; a fresh one is added instead. Hiding only sets the existing icon to GONE.
     */
    public void toggleCameraEntry(boolean show) {
        if (show) {
            if (cameraEntry != null && cameraEntry.getVisibility() != View.GONE) {
                return;
            }
            cameraEntry = addIconMenu(MenuIcon.IPC.getResId(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A family id of 0 makes the tap do nothing. Otherwise the id goes to the
                    // camera panel scheme as the homeId extra.
                    if (0 != SceneTextUtils.getFamilyId()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("homeId", SceneTextUtils.getFamilyId());
                        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(getContext(), "camera_mutli_panel").putExtras(bundle));
                    }
                }
            });
        } else if (!show && cameraEntry != null) {
            cameraEntry.setVisibility(View.GONE);
        }
    }

    private void hideTitleLine() {
        View titleLine = rootView.findViewById(R.id.v_title_down_line);
        if (titleLine != null) {
            titleLine.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        // Keeps the refresh animation for 1000 ms after refreshing is switched off.
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a network, the presenter resets and reloads scenes, the list and all data.
                // Offline, only the animation is stopped, so the spinner does not keep turning.
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    presenter.reloadScenesWithReset(true);
                    presenter.refreshSceneList();
                    presenter.refreshAll();
                } else {
                    finishRefresh();//取消刷新的动画
                }
            }
        });
        swipeLayout.setLoadingMore(false);
        swipeLayout.setLoadMoreCompleteDelayDuration(1000);
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading footer is dismissed at once; the gesture serves only as a trigger to
                // reload the current page.
                swipeLayout.setLoadingMore(false);
                // pageFragments is filled only by refreshScenes, so before the first scene refresh
                // this gesture does nothing.
                if (!pageFragments.isEmpty()) {
                    // If enableReload flagged the current page, it reloads now and the flag is
                    // cleared. Otherwise refreshPageTask is scheduled 10 s (1000 * 10 ms) ahead.
                    // Any pending run is removed first, so repeated pulls never stack.
                    if (((ManualSmartFragment) pageFragments.get(viewPager.getCurrentItem())).isFlag()) {
                        ((ManualSmartFragment) pageFragments.get(viewPager.getCurrentItem())).reload();
                        ((ManualSmartFragment) pageFragments.get(viewPager.getCurrentItem())).setFlag(false);
                    } else {
                        handler.removeCallbacks(refreshPageTask);
                        handler.postDelayed(refreshPageTask, 1000 * 10);
                    }
                }
            }
        });
    }

    @Override
    public void enableReload(boolean canReload) {
        // Flags the page now shown, so the next load-more gesture reloads it at once instead of
        // after the 10 s delay.
        int currentId = viewPager.getCurrentItem();
        ((ManualSmartFragment) pageFragments.get(currentId)).setFlag(true);
    }


    @Override
    public void showFamilyTitle(boolean isliftTopLeft) {
        // True shows the family name and hides the avatar; false swaps them, so only one of the
        // two is visible.
        if (isliftTopLeft) {
            houseNameTextView.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
        } else {
            houseNameTextView.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkAutoStatus(String homeId, boolean isAuto) {
        this.homeId = homeId;
        autoStatusPending = isAuto;
        if (!autoStatusPending) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Because the listeners read this.homeId rather than the parameter, a reused
                    // dialog acts on the id from the latest call.
                    if (confirmDialog == null) {
                        confirmDialog = FamilyDialogUtils.showConfirmAndCancelDialog(getActivity(), getString(com.tuya.smart.scene.R.string.scene_create_auto_status_tip),
                                "", getString(com.tuya.smart.scene.R.string.scene_auto_status_yes), getString(com.tuya.smart.scene.R.string.scene_auto_status_no),
                                false, new BooleanConfirmAndCancelListener() {

                                    @Override
                                    public boolean onConfirm(Object data) {
                                        presenter.addRecommendScene(HouseSceneFragment.this.homeId);
                                        if (confirmDialog != null) {
                                            confirmDialog.dismiss();
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onCancel(Object data) {
                                        presenter.removeRecommendScene(HouseSceneFragment.this.homeId);
                                        if (confirmDialog != null) {
                                            confirmDialog.dismiss();
                                        }
                                        return false;
                                    }
                                });
                    } else if (!confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
                }

            }, 300);
        } else {//自动执行
            presenter.addRecommendScene(this.homeId);
        }
    }


    @Override
    protected String getPageName() {
        return "HouseSceneFragment";
    }

    //个人头像
    @Override
    public void updateAvatar() {
        // Uses the user's head picture URL when there is one. With no user or an empty URL, it
        // falls back to the bundled default icon.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            avatar.setImageURI(user.getHeadPic());
        } else {
            avatar.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }

    @Override
    public void refreshCollections() {
        // Reaches every ManualSmartFragment now attached to the child fragment manager, not just
        // those in pageFragments.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ManualSmartFragment) {
                ((ManualSmartFragment) fragment).refreshCollections();
            }
        }
    }

    private void initPagerAndMenu() {
        // The pager is inflated on its own and added to the swipe layout as its target, so pull
        // and load-more gestures act on the pager content.
        viewPager = (ScrollViewPager) View.inflate(getContext(), R.layout.scene_scene_viewpager, null);
        // With only two pages, a limit of 2 keeps both page fragments alive whichever one is
        // shown.
        viewPager.setOffscreenPageLimit(2);

        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_layout_container);

        swipeLayout.addView(viewPager);
        swipeLayout.setTargetView(viewPager);

        swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));

        adapter = new ScenePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        //tab指示是处理
        PagerTab pagerTab = (PagerTab) rootView.findViewById(R.id.pb_scene);
        pagerTab.setViewPager(viewPager);


        settingButton = (ImageView) rootView.findViewById(R.id.iv_setting);

        // Rows are told apart by the tag that SceneFuncAdapter sets to the row position. Tag 0
        // opens scene sorting for the current page, and every click then dismisses funcPopup if it
        // exists.
        funcAdapter = new SceneFuncAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();

                if (tag == 0) {    //step1 场景排序
                    if (presenter != null) {
                        presenter.openSceneSortIfAdmin(viewPager.getCurrentItem());
                    }
                }
                if (funcPopup != null) {
                    funcPopup.dismiss();
                }
            }
        });

        popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.scene_layout_home_popupwindow, null);
        RecyclerView funcListView = (RecyclerView) popupContentView.findViewById(R.id.recycler_func);
        funcListView.addItemDecoration(new SceneFuncAdapter.SceneDividerDecoration()); //添加分隔线
        funcListView.setAdapter(funcAdapter);
        funcListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new menu anchored to the settings button. It is stored in
                // homeMenu so popupItemClick can dismiss it.
                homeMenu = new FuncPopWindow(getActivity(), popupItemClick);
                homeMenu.setFuncs(null);
                homeMenu.show(settingButton, Style.TYPE_FEW);
            }
        });
    }

    /**
     * Dispatches on the clicked item's integer tag: 0 opens scene sorting for the current page and
     * 1 opens scene logs. Any other tag only closes the menu.
     */
    private View.OnClickListener popupItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();

            switch (tag) {
                case 0:    //step1 场景排序
                    if (presenter != null) {
                        presenter.openSceneSortIfAdmin(viewPager.getCurrentItem());
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.openSceneLogs();
                    }
                    break;
                default:
                    break;
            }
            if (homeMenu != null) {
                homeMenu.dismiss();
            }
        }
    };

    /**
     * 根据相应的条件初始化，显示header view
     */
    protected void initHeaderViews() {
        // The voice entry appears only when speech is supported. For a foreign account, a raw
        // resource named credential must also be packaged; getIdentifier returns 0 when it is
        // absent.
        if (SpeechConfigManager.getInstance(getContext()).isSupportSpeech()) {
            if (CountryUtils2.isForeignAccount()) { //海外账户
                if (getResources().getIdentifier("credential", "raw", getContext().getPackageName()) > 0) {  //才有凭证
                    initVoiceEntry();
                }
            } else {
                initVoiceEntry();
            }
        }

        // Asks the presenter to open scene creation for the current page index, and logs a stat
        // event when the stat service was found.
        addActionMenu(MenuIcon.ADD_PRIMARY_COLOR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCreateSceneIfAdmin(viewPager.getCurrentItem());
                if (statService != null) {
                    statService.event("f6c383d4a1d0664fe8aa36e9c15732e3");
                }
            }
        });

        houseNameTextView = addTitleView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The family list comes from a service fetched through ServiceLocator on each tap.
                AbsFamilyListService service = (AbsFamilyListService) ServiceLocator.getInstance().getService(AbsFamilyListService.class.getName());
                service.showFamilyList(getContext(), getActivity());
            }
        });
        houseNameTextView.setContentDescription(getString(R.string.auto_test_homepage_family));
        //max width
        int maxTextViewWidth = (int) ((DensityUtils2.getScreenWidth(getContext()) - DensityUtils2.dpToPx(getContext(), 4 * 2)) * 2.0f / 3.0f);
        houseNameTextView.setMaxWidth(maxTextViewWidth);

        // A 34 dp square avatar, rounded to a circle, which starts GONE until
        // showFamilyTitle(false) reveals it.
        avatar = new SimpleDraweeView(getContext());
        avatar.setVisibility(View.GONE);
        int dp34 = DensityUtils2.dpToPx(getContext(), 34);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(dp34, dp34);
        avatar.setLayoutParams(layoutParams);
        RoundingParams mRoundingParams = RoundingParams.asCircle();
        avatar.getHierarchy().setRoundingParams(mRoundingParams);

        // Makes the same choice as updateAvatar: the head picture when present, otherwise the
        // default icon.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            avatar.setImageURI(user.getHeadPic());
        } else {
            avatar.setActualImageResource(R.drawable.personal_user_icon_default);
        }

        // Index 0 puts the avatar first among the toolbar's children.
        toolbar.addView(avatar, 0);

        //打开个人信息界面
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openPersonalInfo();
            }
        });
        // The title comes back through setFamilyName, which needs houseNameTextView already
        // assigned above.
        presenter.updateHomeTitle();
    }

    private void initVoiceEntry() {
        voiceButton = addMenuIcon(MenuIcon.VOICE, null);
        voiceButton.setContentDescription(getString(R.string.auto_test_homepage_speech));

        ClickUtils.setClickListener(voiceButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openVoiceAssistant();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        // Creates the presenter with this fragment as its view and starts the first loads. Results
        // come back through the callbacks here, such as refreshScenes and finishRefresh.
        presenter = new SceneListPresenter2(getActivity(), this);
        presenter.reloadScenes();
        presenter.refreshSceneList();
        presenter.refreshAll();
        presenter.reloadModel();
    }

    @Override
    public void refreshScenes() {
        // Rebuilds pageFragments on every call, in the child fragment manager's order, and tells
        // each page to refresh. Load-more, enableReload, selectPage and refreshPageTask index this
        // list by pager position, so they rely on that order matching the pages.
        pageFragments.clear();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ManualSmartFragment) {
                pageFragments.add(fragment);
                ((ManualSmartFragment) fragment).refreshScenes();
            }
        }
    }

    @Override
    public void refreshRecommands() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ManualSmartFragment) {
                ((ManualSmartFragment) fragment).refreshRecommands();
            }
        }
    }

    @Override
    public void showRefreshing() {
        // swipeLayout is null before onCreateView has run; then neither the animation nor the flag
        // changes.
        if (null != swipeLayout) {
            swipeLayout.setRefreshing(true);
            refreshing = true;
        }
    }

    @Override
    public void finishRefresh() {
        if (null != swipeLayout) {
            // Stops both the refresh and load-more animations, whichever one is running.
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            refreshing = false;
        }
    }

    @Override
    public void onSceneClick(SmartSceneBean sceneSmartBean) {
        presenter.executeScene(sceneSmartBean);
    }

    @Override
    public void onMenuClick(SceneMenuBean sceneMenuBean) {
    }

    @Override
    public void showErrorToast(String errorMsg) {
        ToastUtil2.showLongToast(getActivity(), errorMsg);
    }

    @Override
    public void showNotAdminDialog() {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(com.tuya.smart.scene.R.string.ty_member_not_operate),
                getString(com.tuya.smart.scene.R.string.ty_contact_manager), getString(R.string.got_it), null);

        // Dismisses any loading dialog 2 s (2 * 1000 ms) after the not-admin notice appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog2.dismissLoading();
            }
        }, 2 * 1000);

    }


    @Override
    public void setFamilyName(String familyName) {
        houseNameTextView.setText(familyName);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showShortToast(getActivity(), msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showShortToast(getActivity(), resId);
    }

    /**
     * A fixed adapter of two pages. Position 0 is titled with the one-click string and every other
     * position with the automatic string.
     */
    class ScenePagerAdapter extends BasePagerAdapter2 {

        public ScenePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            //目前也只有手动和自动
            ManualSmartFragment manualSmartFragment = new ManualSmartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            // Reads the presenter when the page is created, so the presenter must be assigned by
            // the time the pager creates its pages.
            bundle.putStringArrayList("defaultbgs", presenter.getRecommendList());
            manualSmartFragment.setArguments(bundle);

            return manualSmartFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.scene_ui_one_click_excute);
            }
            return getString(R.string.ty_automatic);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void selectPage(int currentPager, boolean isSetCurrentItem) {
        viewPager.setCurrentItem(currentPager);
        if (isSetCurrentItem) {
            for (Fragment fragment : pageFragments) {
                ((ManualSmartFragment) fragment).scrollToTop();
            }
        }
    }

    /**
     * Reloads whichever page is current when it runs, not the page that was current when it was
     * posted.
     */
    Runnable refreshPageTask = new Runnable() {
        @Override
        public void run() {
            ((ManualSmartFragment) pageFragments.get(viewPager.getCurrentItem())).reload();
        }
    };
    /**
     * Kept apart from mHandler. Only refreshPageTask is posted here, and onDestroyView removes it.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(refreshPageTask);
        mHandler.removeCallbacksAndMessages(null);
        mInstance = null;
        presenter.onDestroy();
    }

    /**
     * Filled only by refreshScenes; it stays empty until the first scene refresh.
     */
    private List<Fragment> pageFragments = new ArrayList<>();

}

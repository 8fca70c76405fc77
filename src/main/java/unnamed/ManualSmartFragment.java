/*
 * Lists one tab of scenes under the parent HouseSceneFragment. The "type" argument picks the data
 * sources and the layout: 0 gives two-column grids, and 1 gives single-column lists. Three lists
 * share the screen: the user's scenes, recommendations and collections, each with its own
 * HomeSceneListAdapter. The parent's presenter calls the three refresh methods, and each one
 * reloads its list from SceneDataManager, shows or hides its section, and resizes the empty-state
 * block. onCreateView reads the arguments before initViews, because type chooses the layout
 * managers. It calls initViews before setListeners, because the adapters must exist first. Every
 * click handler does nothing while host.refreshing is true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.ui.adapter.HomeSceneListAdapter;
import com.tuya.smart.sceneui.R;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ManualSmartFragment extends BaseFragment {
    private Context context;

    private RelativeLayout emptyLayout;
    private RecyclerView sceneRecycler, recommandRecycler, recommandCollectionsRecycler;
    private List<SmartSceneBean> sceneList = new ArrayList<>();
    private List<SmartSceneBean> recommandList = new ArrayList<>();
    private List<SmartSceneBean> recommandCollectionsList = new ArrayList<>();
    private HomeSceneListAdapter sceneAdapter, recommandAdapter, recommandCollectionsAdapter;
    private TextView noSceneText, recommandTitle, recommandCollectionsTitle;
    private ImageView emptyImage;
    private Integer type;
    HouseSceneFragment host;
    private SceneListPresenter2 presenter;
    private NestedScrollView scrollView;

    private View rootView;
    private View decoratedView;
    private ArrayList<String> defaultBgs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation; decoratedView then stops decorations
        // from being added twice.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.scene_fragment_manual_smart, container, false);
        host = (HouseSceneFragment) getParentFragment();
        // getInt yields 0 when the key is absent, so type is never null after this line.
        type = getArguments().getInt("type");
        // May be null if the argument is missing. It is passed on unchanged to the presenter.
        defaultBgs = getArguments().getStringArrayList("defaultbgs");
        context = getContext();
        initViews();
        initPresenter();
        setListeners();
        return rootView;
    }

    private void setListeners() {
        // Re-enables list updates one second after the last toggle
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                presenter.setSmartUpdateEnabled(true);
            }
        };
        final Handler handler = new Handler();
        sceneAdapter.setManualAndSmartClickListener(new HomeSceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onSceneClick(int pos, final SmartSceneBean sceneBean) {
                if (host.refreshing) return;
                // When a scene uses restricted conditions that the platform does not support, only
                // an information dialog is shown.
                if (SceneUtils.hasRestrictedConditions(sceneBean.getConditions()) && !PlatformSupport.isConditionSupported()) {
                    FamilyDialogUtils.showConfirmDialog(context, context.getString(R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
                } else {
                    // For type 1, a tap offers a choice: edit, or enable/disable, with the label
                    // matching the current state. Other types run the scene directly.
                    if (type != null && type == 1) {
                        FamilyDialogUtils.showSingleChooseDialog(context, new String[]{context.getResources().getString(R.string.edit),
                                sceneBean.isEnabled() ? context.getResources().getString(R.string.ty_disable) : context.getResources().getString(R.string.ty_touch)}, new FamilyDialogUtils.SingleChooseListener() {
                            @Override
                            public void onChoose(int position) {
                                // Option 0 opens the smart editor, but only for admins. Option 1
                                // flips the bean's enabled flag before the presenter is told, so
                                // the presenter receives the new state.
                                switch (position) {
                                    case 0:
                                        HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                                        if (b == null || !b.isAdmin()) {
                                            host.showNotAdminDialog();
                                        } else
                                            presenter.openSmartEdit(sceneBean);
                                        break;
                                    case 1:
                                        sceneBean.setEnabled(!sceneBean.isEnabled());
                                        presenter.toggleSceneEnabled(sceneBean);
                                        break;
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });

                    } else {
                        // Runs only when the home is known and the scene has an id; otherwise the
                        // tap does nothing.
                        HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                        if (b != null && sceneBean.getId() != null) {
                            presenter.runSceneTasks(sceneBean, b.isAdmin());
                        }

                    }
                }
            }

            @Override
            public void onSwitchClick(SmartSceneBean sceneBean, int pos) {
                // Each toggle cancels any pending re-enable, pauses presenter updates and
                // schedules the resume for 1s later. For example, taps at 0ms and 600ms resume
                // updates at 1600ms.
                if (host.refreshing) return;
                handler.removeCallbacks(refresh);
                presenter.setSmartUpdateEnabled(false);
                handler.postDelayed(refresh, 1000);
                presenter.toggleSceneEnabled(sceneBean);
            }

            @Override
            public void onEditClick(SmartSceneBean sceneBean) {
                // The admin check comes before the restricted-condition check, so non-admins
                // always get the not-admin dialog.
                if (host.refreshing) return;
                HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                if (b == null || !b.isAdmin()) {
                    host.showNotAdminDialog();
                } else {
                    if (SceneUtils.hasRestrictedConditions(sceneBean.getConditions()) && !PlatformSupport.isConditionSupported()) {
                        FamilyDialogUtils.showConfirmDialog(context, context.getString(R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        });
                        return;
                    }

                    // Type 1 opens the smart editor and any other type the manual editor.
                    if (type != null && type == 1) {
                        presenter.openSmartEdit(sceneBean);
                    } else {
                        presenter.openManualEdit(sceneBean);
                    }
                }
            }
        });
        // A tap on a recommendation opens it with this tab's type, and switch taps are ignored.
        // Edit goes through the same admin and restricted-condition checks, but opens the editor
        // with the mode flag set to true.
        recommandAdapter.setManualAndSmartClickListener(new HomeSceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onSceneClick(int pos, SmartSceneBean sceneBean) {
                if(host.refreshing) return;
                presenter.openRecommend(sceneBean, type);
            }

            @Override
            public void onSwitchClick(SmartSceneBean sceneBean, int pos) {

            }

            @Override
            public void onEditClick(SmartSceneBean sceneBean) {
                if(host.refreshing) return;
                HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                if (b == null || !b.isAdmin()) {
                    host.showNotAdminDialog();
                } else {
                    if (SceneUtils.hasRestrictedConditions(sceneBean.getConditions()) && !PlatformSupport.isConditionSupported()) {
                        FamilyDialogUtils.showConfirmDialog(context, context.getString(R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        });
                        return;
                    }

                    if (type != null && type == 1) {
                        presenter.openSmartEditWithMode(sceneBean, true);
                    } else {
                        presenter.openManualEditWithMode(sceneBean, true);
                    }
                }
            }
        });
        // Collections behave the same as recommendations for taps, switches and edits.
        recommandCollectionsAdapter.setManualAndSmartClickListener(new HomeSceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onSceneClick(int i, SmartSceneBean sceneBean) {
                if(host.refreshing) return;
                presenter.openRecommend(sceneBean, type);
            }

            @Override
            public void onSwitchClick(SmartSceneBean sceneBean, int i) {

            }

            @Override
            public void onEditClick(SmartSceneBean sceneBean) {
                if(host.refreshing) return;
                HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                if (b == null || !b.isAdmin()) {
                    host.showNotAdminDialog();
                } else {
                    if (SceneUtils.hasRestrictedConditions(sceneBean.getConditions()) && !PlatformSupport.isConditionSupported()) {
                        FamilyDialogUtils.showConfirmDialog(context, context.getString(R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {

                            }
                        });
                        return;
                    }

                    if (type != null && type == 1) {
                        presenter.openSmartEditWithMode(sceneBean, true);
                    } else {
                        presenter.openManualEditWithMode(sceneBean, true);
                    }
                }
            }
        });
    }

    /**
     * Only recommendations are fetched here; the presenter is expected to call back into the
     * refresh methods.
     */
    public void reload() {
        presenter.fetchRecommendList();
    }

    private boolean flag = true;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Takes the parent's presenter, so the parent must have created it before this fragment's view
     * is built.
     */
    private void initPresenter() {
        presenter = host.presenter;
        presenter.setRecommendList(defaultBgs);
    }


    private void initViews() {
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        sceneRecycler = rootView.findViewById(R.id.rv_scene);
        recommandTitle = rootView.findViewById(R.id.tv_recommand);
        recommandRecycler = rootView.findViewById(R.id.rv_recommand);
        recommandCollectionsTitle = rootView.findViewById(R.id.tv_recommand_collections);
        recommandCollectionsRecycler = rootView.findViewById(R.id.rv_recommand_collections);
        noSceneText = rootView.findViewById(R.id.tv_no_scene);
        emptyImage = rootView.findViewById(R.id.iv_empty);
        scrollView = rootView.findViewById(R.id.scrollview);
        // The layout managers and decorations are set only the first time a given rootView is
        // prepared. Without this check, a reused view would stack spacing decorations. A type
        // other than 0 or 1 gets neither.
        if (decoratedView != rootView && type == 0) {
            noSceneText.setText(R.string.ty_scene_empty_tip);
            emptyImage.setImageResource(R.drawable.scene_manual_empty);
            // Two columns with 10dp spacing in both directions; the type 1 branch uses one column
            // with 10dp spacing and 0 for the second spacing value.
            sceneRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            sceneRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 2, DensityUtils2.dpToPx(context, 10), DensityUtils2.dpToPx(context, 10)));
            recommandRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            recommandRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 2, DensityUtils2.dpToPx(context, 10), DensityUtils2.dpToPx(context, 10)));
            recommandCollectionsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            recommandCollectionsRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 2, DensityUtils2.dpToPx(context, 10), DensityUtils2.dpToPx(context, 10)));
        } else if (decoratedView != rootView && type == 1) {
            noSceneText.setText(R.string.ty_auto_empty_tip);
            emptyImage.setImageResource(R.drawable.scene_smart_empty);
            sceneRecycler.setLayoutManager(new LinearLayoutManager(context));
            sceneRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 1, DensityUtils2.dpToPx(context, 10), 0));
            recommandRecycler.setLayoutManager(new LinearLayoutManager(context));
            recommandRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 1, DensityUtils2.dpToPx(context, 10), 0));
            recommandCollectionsRecycler.setLayoutManager(new LinearLayoutManager(context));
            recommandCollectionsRecycler.addItemDecoration(new HomeSceneListAdapter.a(context, 1, DensityUtils2.dpToPx(context, 10), 0));
        }
        decoratedView = rootView;
        // New adapters are created on every call, even for a reused view, which is why
        // setListeners runs after this on each onCreateView.
        sceneAdapter = new HomeSceneListAdapter(context, type);
        sceneRecycler.setAdapter(sceneAdapter);
        recommandAdapter = new HomeSceneListAdapter(context, type);
        recommandRecycler.setAdapter(recommandAdapter);
        recommandCollectionsAdapter = new HomeSceneListAdapter(context, type);
        recommandCollectionsRecycler.setAdapter(recommandCollectionsAdapter);
    }

    public void refreshScenes() {
        sceneList.clear();
        // Type 0 shows the local scenes; any other type shows the sorted scenes.
        if (type == 0) {
            sceneList.addAll(SceneDataManager.getInstance().getLocalScenes());
        } else {
            sceneList.addAll(SceneDataManager.getInstance().getSortedScenes());
        }
        if (sceneList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            sceneRecycler.setVisibility(View.GONE);
            // Uses whatever the recommendation and collection lists held at their last refresh.
            // When either has items, the empty block shrinks to 310dp so those sections stay
            // visible below it.
            if (!recommandList.isEmpty() || !recommandCollectionsList.isEmpty()) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                linearParams.height = DensityUtils2.dpToPx(context, 310);
                emptyLayout.setLayoutParams(linearParams);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            sceneRecycler.setVisibility(View.VISIBLE);
        }
        sceneAdapter.setData(sceneList);
    }

    /**
     * Type 0 shows the scene history; any other type shows the pending scenes.
     */
    public void refreshRecommands() {
        recommandList.clear();
        if (type == 0) {
            recommandList.addAll(SceneDataManager.getInstance().getSceneHistory());
        } else {
            recommandList.addAll(SceneDataManager.getInstance().getPendingScenes());
        }
        if (recommandList.isEmpty()) {
            recommandTitle.setVisibility(View.GONE);
            recommandRecycler.setVisibility(View.GONE);
            // Lets a visible empty block fill the parent again. The other two refresh methods set
            // this same height too, so whichever of them runs last decides it.
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                emptyLayout.setLayoutParams(linearParams);
            }
        } else {
            recommandTitle.setVisibility(View.VISIBLE);
            recommandRecycler.setVisibility(View.VISIBLE);
            // Shrinks a visible empty block to 310dp so the recommendation section fits below it.
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                linearParams.height = DensityUtils2.dpToPx(context, 310);
                emptyLayout.setLayoutParams(linearParams);
            }
        }
        recommandAdapter.setData(recommandList);
        L.d("HHHHHHH", "update fragemnt :" + System.currentTimeMillis());
    }


    @Override
    protected String getFragmentName() {
        return "ManualAndSmartFragment";
    }

    @Override
    public void onDestroyView() {
        // Asks the data manager to refresh its scenes whenever this view is torn down.
        super.onDestroyView();
        SceneDataManager.getInstance().refreshScenes();
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Type 0 shows the manual collections; any other type shows the filtered scenes. The height
     * handling below mirrors refreshRecommands.
     */
    public void refreshCollections() {
        recommandCollectionsList.clear();
        if (type == 0) {
            recommandCollectionsList.addAll(SceneDataManager.getInstance().getManualCollections());
        } else {
            recommandCollectionsList.addAll(SceneDataManager.getInstance().getFilteredScenes());
        }
        if (recommandCollectionsList.isEmpty()) {
            recommandCollectionsTitle.setVisibility(View.GONE);
            recommandCollectionsRecycler.setVisibility(View.GONE);
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                emptyLayout.setLayoutParams(linearParams);
            }
        } else {
            recommandCollectionsTitle.setVisibility(View.VISIBLE);
            recommandCollectionsRecycler.setVisibility(View.VISIBLE);
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                linearParams.height = DensityUtils2.dpToPx(context, 310);
                emptyLayout.setLayoutParams(linearParams);
            }
        }
        recommandCollectionsAdapter.setData(recommandCollectionsList);
        L.d("HHHHHHH", "update fragemnt :" + System.currentTimeMillis());
    }
}

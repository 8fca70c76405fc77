/*
 * Shows the home screen's strip of pinned scenes as swipeable pages and serves as the view for a
 * scene-list presenter. getInstance keeps one shared object, and every call replaces the stored
 * activity reference, so later work uses the newest activity. createView must run before any
 * presenter callback, because it inflates the layout and builds the presenter and the pager
 * adapter that refreshScenes fills. refreshScenes takes the pinned scenes from SceneDataManager,
 * hands them to the adapter and sizes the strip. destroy releases the presenter, the activity
 * reference and the shared object, so the next getInstance builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.scene.ui.widget.R;
import com.tuya.smart.scene.ui.widget.adapter.HomeScenePagerAdapter;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeSceneView implements ISceneListView {

    /**
     * Static, so it is shared by every caller. It may hold nothing if the activity was collected,
     * and it is null after destroy.
     */
    private static WeakReference<Activity> activityRef;
    private static HomeSceneView instance;

    public static HomeSceneView getInstance(Activity activity) {
        // Replaced even when the instance already exists, so a later caller's activity takes over
        // for dialogs, toasts and dp conversion.
        activityRef = new WeakReference<>(activity);
        if (instance == null) {
            instance = new HomeSceneView();
        }
        return instance;
    }

    private HomeSceneView() {

    }

    private View rootView;
    private RelativeLayout homeLayout;
    private ViewPager scenePager;
    private HomeScenePagerAdapter pagerAdapter;
    private LinearLayout dotLayout;

    private SceneListPresenter2 presenter;

    /**
     * Does nothing before createView or after destroy, since the presenter is null then.
     */
    public void stop() {
        if (presenter != null)
            presenter.reloadScenes();
    }

    /**
     * Order matters: findViews needs rootView, and initPager needs scenePager. Both the presenter
     * and the adapter must exist before refreshScenes is called.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        rootView = inflater.inflate(R.layout.scene_house_home_view, container, attachToRoot);
        findViews();
        initPresenter();
        initPager();
        return rootView;
    }

    private void findViews() {
        homeLayout = rootView.findViewById(R.id.home_scene_lay);
        scenePager = (ViewPager) rootView.findViewById(R.id.scenePager);
        dotLayout = (LinearLayout) rootView.findViewById(R.id.dot_lay);
        // All three callbacks are empty, so page changes have no effect here.
        scenePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initPager() {
        // The adapter gets whatever activity the weak reference holds at this moment.
        pagerAdapter = new HomeScenePagerAdapter(activityRef.get());
        scenePager.setAdapter(pagerAdapter);
        // Looked up once per initPager call. A null result only skips the analytics events, not
        // the click handling.
        final StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
        pagerAdapter.setGridItemClickListener(new HomeScenePagerAdapter.GridItemClickListener() {
            @Override
            public void onItemClick(int position, SmartSceneBean smartSceneBean) {
                // The home is read again on every tap, so the admin flag reflects the current
                // family.
                HomeBean b = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
                // A scene with an id is run, passing along whether the user is admin. A scene
                // without an id opens the manual editor for admins, and other users get the
                // not-admin dialog.
                if (smartSceneBean.getId() != null) {
                    if (statService != null) {
                        statService.event("41edqSThSxiNGInOJr2Rg");
                        statService.event("763800377cfbd4fec48bc7538752010f");
                    }
                    presenter.runSceneTasks(smartSceneBean, b.isAdmin());
                } else {
                    if (b.isAdmin()) {
                        presenter.openManualEdit(smartSceneBean);
                    } else showNotAdminDialog();
                }
            }
        });
    }

    private void initPresenter() {

        // The presenter survives repeated createView calls until destroy clears it.
        if(presenter == null)
            presenter = new SceneListPresenter2(activityRef.get(), this);
    }

    /**
     * After this call every field that is used through activityRef or presenter is unusable until
     * getInstance and createView run again.
     */
    public void destroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        instance = null;
    }


    @Override
    public void refreshScenes() {
        // Keeps only scenes marked top, in list order, capped at 120. For example, 130 top scenes
        // leave the first 120.
        List<SmartSceneBean> list = SceneDataManager.getInstance().getLocalScenes();
        List<SmartSceneBean> beans = new ArrayList<>();
        for (SmartSceneBean bean : list) {
            if (bean.isTop() && beans.size() < 120) {
                beans.add(bean);
            }
        }
        pagerAdapter.setData(beans);
        rootView.setVisibility(View.VISIBLE);
        // With 3 or more scenes the page dots show. With 1 or 2 the dots are hidden. Both cases
        // set the strip to 90dp. With none, the whole view is hidden.
        if (beans.size() > 2) {
            dotLayout.setVisibility(View.VISIBLE);
            setPagerHeight(90);
        } else if (beans.size() > 0 && beans.size() <= 2) {
            setPagerHeight(90);
            dotLayout.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshRecommands() {

    }

    @Override
    public void checkAutoStatus(String pid, boolean isSmart) {
    }

    @Override
    public void onSceneClick(SmartSceneBean sceneBean) {
        presenter.executeScene(sceneBean);
    }

    @Override
    public void showErrorToast(String s) {

    }

    @Override
    public void setFamilyName(String s) {

    }


    @Override
    public void refreshCollections() {

    }

    @Override
    public void onMenuClick(SceneMenuBean sceneMenuBean) {

    }

    /**
     * The position is ignored. The pager only jumps to its first page, without animation, when
     * scrollToTop is true.
     */
    @Override
    public void selectPage(int posotion, boolean scrollToTop) {
        if (scrollToTop) {
            scenePager.setCurrentItem(0, false);
        }
    }

    @Override
    public void enableReload(boolean isEnable) {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void updateAvatar() {
    }

    private void setPagerHeight(float height) {
        ViewGroup.LayoutParams params = homeLayout.getLayoutParams();
        params.height = dpToPx(activityRef.get(), height);
        homeLayout.setLayoutParams(params);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest. For example, 90dp at density 2.75 gives
     * 247.5 + 0.5 = 248px.
     */
    private int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    @Override
    public void finishRefresh() {

    }

    @Override
    public void showNotAdminDialog() {
        // Shows nothing if the reference was cleared, the activity was collected, or it is
        // finishing.
        if(activityRef !=null && activityRef.get()!=null && !activityRef.get().isFinishing())
            FamilyDialogUtils.showConfirmDialog(activityRef.get(), activityRef.get().getString(com.tuya.smart.scene.R.string.ty_member_not_operate), activityRef.get().getString(com.tuya.smart.scene.R.string.ty_contact_manager), activityRef.get().getString(com.tuya.smart.scene.R.string.got_it), null);

    }

    @Override
    public void showFamilyTitle(boolean isOwner) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showShortToast(activityRef.get(), msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil2.showShortToast(activityRef.get(), resId);
    }
}

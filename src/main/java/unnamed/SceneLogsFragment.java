/*
 * Shows a home's scene execution logs in a pull-to-refresh list with paging, opens the scene
 * editor for a tapped log, and shows failure details in a dialog. Views are bound and wired in
 * onCreateView, then onViewCreated creates the SceneLogsPresenter and starts the first load; the
 * presenter answers through the SceneLogsView callbacks. LoadMoreScrollListener drives paging: its
 * onLoadMore passes the current adapter data to the presenter, and onMoreLogsLoaded or
 * onMoreLogsLoadFailed clears its loading flag. The home id comes from the arguments set by
 * newInstance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.logs.activity.ExecptionDetailActivity;
import com.tuya.smart.scene.logs.adapter.LogsListAdapter;
import com.tuya.smart.scene.logs.drawable.SceneLogDetailListView;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.view.SceneLogsView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SceneLogsFragment extends Fragment implements SceneLogDetailListView.ExecptionClickListener, SceneLogsView {
    /**
     * Error code from SceneAutoDetailInteractor for users who are not home admins; it selects the
     * member-cannot-operate dialog instead of the not-exist toast.
     */
    private static int memberNotOperateCode = 1002;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    private LogsListAdapter adapter;
    private LoadMoreScrollListener loadMoreListener;

    private SceneLogsPresenter presenter;
    private long homeId;
    private Dialog dialog;

    public int pageIndex = 0;

    /**
     * dataLoaded is shared by setUserVisibleHint and onStart, so together they add at most one
     * load; onViewCreated and pull-to-refresh load regardless of these flags.
     */
    public boolean dataLoaded = false;
    public boolean viewCreated = false;

    public Handler handler = new Handler();

    /**
     * onAttach reads "homeId" from these arguments, so the fragment is meant to be created through
     * this method.
     */
    public static SceneLogsFragment newInstance(long homeId) {

        Bundle args = new Bundle();
        args.putLong("homeId", homeId);
        SceneLogsFragment fragment = new SceneLogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read before any view or presenter exists, so every later load uses this id.
        homeId = getArguments().getLong("homeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_fragment_logs, container, false);
        bindViews(view);
        initViews();
        viewCreated = true;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after initViews has run; the adapter and refresh listeners read the presenter
        // field only when they fire, which is after this point.
        presenter = new SceneLogsPresenter(this, getContext());
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, when viewCreated is still false; the
        // load then waits until the view exists and the page is visible again.
        if (!dataLoaded) {
            if (viewCreated && isVisibleToUser) {
                loadData();
                dataLoaded = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!dataLoaded) {
            // getUserVisibleHint is true by default, so outside a pager this loads on the first
            // start.
            boolean visible = getUserVisibleHint();
            if (visible) {
                loadData();
                dataLoaded = true;
            }
        }
    }

    private void loadData() {
        presenter.loadLogs(homeId);
    }

    private void initViews() {
        adapter = new LogsListAdapter();
        adapter.setOnItemClickListener(new LogsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, LogStatusBean data) {
                // The scene lookup result comes back in onSceneDetailLoaded or
                // onSceneDetailFailed, which opens the editor or shows an error.
                presenter.loadSceneDetail(data.getSceneId());
            }

            @Override
            public void onDetailClick(LogStatusBean data) {
                if (data != null) {
                    presenter.loadExecDetail(homeId, data.getEventId());
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The listener holds the activity weakly and skips starting a load once the activity is
        // gone.
        loadMoreListener = new LoadMoreScrollListener(new WeakReference<Context>(getActivity())) {
            @Override
            public void onLoadMore() {
                // The presenter uses the last item of this list as the paging cursor; with an
                // empty list it sends no request.
                List<LogStatusBean> list = adapter.getData();
                presenter.loadMoreLogs(homeId, list);
            }
        };

        recyclerView.addOnScrollListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light
        );
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_message);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_message);
        emptyView = (TextView) view.findViewById(R.id.iv_message_none);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TuyaSdk.getEventBus().unregister(this);
        // Pending posts are dropped before the handler is cleared; handler is null after detach.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onLogsLoaded(List<LogStatusBean> list) {
        // Stops the refresh spinner for both pull-to-refresh and the first load.
        refreshLayout.setRefreshing(false);
        // An empty result shows the empty view but leaves the adapter's earlier data in place.
        if (list == null || list.size() == 0) {
            showEmpty();
        } else {
            showList();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        // A fresh first page re-enables paging, even after an earlier page came back empty.
        loadMoreListener.setHasMore(true);
    }

    @Override
    public void onLogsLoadFailed() {
        refreshLayout.setRefreshing(false);
        if (getActivity() != null) {
            ToastUtil2.showToast(getActivity(), getString(R.string.get_data_failure));
        }
    }

    @Override
    public void onMoreLogsLoaded(List<LogStatusBean> list) {
        // Clears the loading flag so the next scroll to the end can request again, and hides the
        // in-page indicator.
        loadMoreListener.setLoading(false);
        if (list == null || list.size() <= 0) {
            if (getActivity() != null) {
                ToastUtil2.showToast(getActivity(), getString(R.string.ty_home_tip_refresh_over));
            }
            // An empty page stops paging until the next full load resets it.
            loadMoreListener.setHasMore(false);
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoreLogsLoadFailed() {
        loadMoreListener.setLoading(false);
        if (getActivity() != null) {
            ToastUtil2.showToast(getActivity(), getString(R.string.get_data_failure));
        }
    }

    @Override
    public void onLogDetailLoaded(List<SceneLogDetail> details) {
        // A null or empty detail list shows nothing here; the interactor already reports an empty
        // list as a failure.
        if (details != null && details.size() > 0) {
            View view = new SceneLogDetailListView(getContext(), details, this).getContentView();
            dialog = FamilyDialogUtils.showCustomDialog(getContext(), getString(R.string.scene_log_exec_failure), "", getString(R.string.ty_confirm), "", false, view, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onCancel(Object o) {
                    return false;
                }

                @Override
                public boolean onConfirm(Object o) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onLogDetailLoadFailed() {
        if (getActivity() != null) {
            ToastUtil2.showToast(getActivity(), getString(R.string.get_data_failure));
        }
    }

    @Override
    public void onSceneDetailLoaded(SmartSceneBean bean) {
        if (bean != null) {
            openEditor(getContext(), bean);
        }
    }

    @Override
    public void onSceneDetailFailed(int errorCode) {
        // 1002 means the user is not a home admin; any other code, such as 1003, is shown as a
        // scene that does not exist.
        if (errorCode == memberNotOperateCode) {
            showMemberNotOperate(getContext());
        } else {
            if (getActivity() != null) {
                ToastUtil2.showToastRes(getActivity(), R.string.ty_scene_not_exist);
            }
        }
    }

    /**
     * 编辑已有的场景
     */
    private void openEditor(Context context, SmartSceneBean scene) {
        // Scenes with conditions open the smart editor; a scene without conditions gets a single
        // condition of entity type 99 and opens the manual editor. The scene is stored in
        // SceneDataManager before the editor starts, and again after the condition is added.
        // Precondition: context must be an Activity, because of the casts below.
        Intent intent;
        SceneDataManager.getInstance().updateScene(scene);
        if (scene.getConditions() != null && !scene.getConditions().isEmpty()) {
            intent = SmartEditActivity.createIntent(context);
        } else {
            //手动场景
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);//手动场景
            conditions.add(condition);
            scene.setConditions(conditions);
            intent = ManualEditActivity.createIntent((Activity) context);
            SceneDataManager.getInstance().updateScene(scene);
        }
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    private void showMemberNotOperate(Context context) {
        if (context instanceof Activity) {
            // Outside an Activity context, a short toast replaces the dialog.
            FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.ty_member_not_operate), context.getString(R.string.ty_contact_manager), context.getString(R.string.got_it), null);
        } else {
            ToastUtil2.showShortToast(context, R.string.ty_member_not_operate);
        }
    }

    @Override
    public void onExceptionClick(String actionId) {
        // Closes the failure-detail dialog first so it is not left open behind the new screen.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        Intent it = new Intent(getContext(), ExecptionDetailActivity.class);
        // The detail activity receives the action id under the "ACTION_ID" extra.
        it.putExtra("ACTION_ID",actionId);
        getActivity().startActivity(it);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter drops its interactors here, so no load may be requested after this point.
        presenter.onDestroy();
        presenter =null;
    }
}

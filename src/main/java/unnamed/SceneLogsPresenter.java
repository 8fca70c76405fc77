/*
 * Connects the logs screens to their interactors: it requests logs, more logs, log details, scene
 * details and exception details, converts raw SceneLog records into LogStatusBean through
 * LogStatusConverter, and reports to the view. The SceneLogsView constructor wires a logs
 * interactor and a scene-detail interactor; the ExceptionDetailView constructor wires only the
 * logs interactor and the exception view. Each log page request asks for 15 entries.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;
import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.view.ExceptionDetailView;
import com.tuya.smart.scene.logs.view.SceneLogsView;

import java.util.ArrayList;
import java.util.List;

public class SceneLogsPresenter extends BasePresenter {
    private SceneLogsView view;
    private ExceptionDetailView exceptionView;
    private Context context;
    private SceneLogsInteractor logsInteractor;
    private SceneAndAutoInteractor autoInteractor;

    public SceneLogsPresenter(SceneLogsView view, Context context) {
        this.view = view;
        this.context = context;
        SceneLogsRepositoryImpl repository = new SceneLogsRepositoryImpl(this.context);
        logsInteractor = new SceneLogsInteractorImpl(repository);
        SceneAndAutoRepositoryImpl autoRepository = new SceneAndAutoRepositoryImpl();
        autoInteractor = new SceneAutoDetailInteractor(autoRepository);
    }

    /**
     * With this constructor view and autoInteractor stay null, so only loadExceptionDetail has a
     * view to report to.
     */
    public SceneLogsPresenter(ExceptionDetailView view, Context context) {
        this.context = context;
        this.exceptionView = view;
        SceneLogsRepositoryImpl repository = new SceneLogsRepositoryImpl(this.context);
        logsInteractor = new SceneLogsInteractorImpl(repository);
    }

    /**
     * Precondition: built with the SceneLogsView constructor and not yet destroyed, since both
     * view and logsInteractor are used directly.
     */
    public void loadLogs(long homeId) {
        logsInteractor.getSceneLogs(homeId, 15, new SceneLogsInteractor.GetSceneLogsCallback() {
            @Override
            public void onSuccess(List<SceneLog> list) {
                // A null or empty result still reaches the view as an empty list, which the
                // fragment shows as its empty state.
                List<LogStatusBean> logStatusBeanList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (SceneLog bean : list) {
                        logStatusBeanList.add(LogStatusConverter.toStatusBean(0, bean));
                    }
                }
                view.onLogsLoaded(logStatusBeanList);
            }

            @Override
            public void onFailure() {
                view.onLogsLoadFailed();
            }
        });
    }

    public void loadMoreLogs(long homeId, List<LogStatusBean> list) {
        // The last loaded log is the cursor: its event id and exec time tell the interactor where
        // the next page starts. With no logs, no request is made and the view gets no callback.
        if (list != null && list.size() > 0) {
            LogStatusBean logStatusBean = list.get(list.size() - 1);
            if (logStatusBean != null) {
                logsInteractor.getMoreSceneLogs(homeId, 15, logStatusBean.getEventId(), logStatusBean.getExecTime(),
                        new SceneLogsInteractor.GetSceneLogsCallback() {
                            @Override
                            public void onSuccess(List<SceneLog> list) {
                                List<LogStatusBean> logStatusBeanList = new ArrayList<>();
                                if (list != null && list.size() > 0) {
                                    for (SceneLog bean : list) {
                                        logStatusBeanList.add(LogStatusConverter.toStatusBean(0, bean));
                                    }
                                }
                                // An empty list here tells the fragment that no more pages remain.
                                view.onMoreLogsLoaded(logStatusBeanList);
                            }

                            @Override
                            public void onFailure() {
                                view.onMoreLogsLoadFailed();
                            }
                        }
                );
            }
        }
    }

    public void loadSceneDetail(String sceneId) {
        autoInteractor.getSceneAndAutoDetail(sceneId, new SceneAndAutoInteractor.GetSceneAndAutoDetailCallback() {
            @Override
            public void onSuccess(SmartSceneBean scene) {
                view.onSceneDetailLoaded(scene);
            }

            @Override
            public void onFailure(int errorCode) {
                view.onSceneDetailFailed(errorCode);
            }
        });
    }

    public void loadExecDetail(long homeId, String eventId) {
        // Execution details are requested with a page size of 1; the interactor turns an empty
        // result into onFailure.
        logsInteractor.getSceneLogDetails(homeId, eventId, 1, new SceneLogsInteractor.GetSceneLogDetailCallback() {

            @Override
            public void onSuccess(List<SceneLogDetail> list) {
                view.onLogDetailLoaded(list);
            }

            @Override
            public void onFailure() {
                view.onLogDetailLoadFailed();
            }
        });
    }

    public void loadExceptionDetail(String actionId) {
        logsInteractor.getExceptionDetail(actionId, new SceneLogsInteractor.GetExceptionDetailCallback() {
            @Override
            public void onSuccess(List<ExecExceptionDetail> list) {
                // No failure path is forwarded, so the exception view receives only successful
                // lists.
                exceptionView.showExceptionDetails(list);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any load call throws NullPointerException; callbacks already in flight still
        // reach the view, which is not cleared.
        logsInteractor = null;
        autoInteractor = null;
    }
}

/*
 * Fetches scene execution logs and per-action log details from TuyaHomeSdk's scene manager and
 * hands converted results to repository callbacks on the main thread. Each request wraps the SDK
 * callback in an RxJava Observable, subscribed on io and observed on main. The observer keeps its
 * Disposable in a field and disposes it on the first result or error, since the emitter never
 * completes. Detail fetches also store each action's exception details as JSON in the SCENE_LOG
 * KeyValueCache. getSceneExceptionDetail reads them back synchronously, so it finds only actions a
 * detail fetch already cached.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SceneLogsRepositoryImpl implements SceneLogsRepository {
    /**
     * Subscription of the latest getSceneLogs call. It is set in onSubscribe and cleared to null
     * once that call gets its first result or error.
     */
    private Disposable logDisposable;
    /**
     * Same role for getSceneLogDetails.
     */
    private Disposable detailDisposable;
    /**
     * Used only to open the SCENE_LOG KeyValueCache.
     */
    private final Context context;

    public SceneLogsRepositoryImpl(Context context) {
        this.context = context;
    }

    /**
     * CheckResult is suppressed because the return value of subscribe is not kept; the Disposable
     * is captured through onSubscribe instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getSceneLogs(final long homeId, final long startTime, final long endTime,
                              final int pageSize, final String lastId, final long lastRecordTime, final GetSceneLogsCallback callback) {
        Observable.create(new ObservableOnSubscribe<SceneLogResBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SceneLogResBean> emitter) throws Exception {
                // Because of Schedulers.io(), this SDK request starts from an io thread. Emitted
                // values are moved to the main thread by observeOn before the observer runs.
                TuyaHomeSdk.getSceneManagerInstance().getSceneLogs(homeId, startTime, endTime, pageSize, lastId, lastRecordTime,
                        new ITuyaResultCallback<SceneLogResBean>() {
                            @Override
                            public void onSuccess(SceneLogResBean result) {
                                handleResult(result);
                            }

                            @Override
                            public void onError(String s, String s1) {
                                // Checking isDisposed keeps a late SDK callback from emitting into
                                // a subscription the observer has already disposed.
                                if (!emitter.isDisposed()) {
                                    // The SDK's two error strings are dropped; the observer only
                                    // reports a bare failure.
                                    emitter.onError(new Throwable());
                                }
                            }

                            public void handleResult(SceneLogResBean sceneLogResBean) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(sceneLogResBean);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SceneLogResBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that handleResult and onError below can dispose this
                        // subscription.
                        logDisposable = d;
                    }

                    @Override
                    public void onNext(SceneLogResBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (logDisposable != null && !logDisposable.isDisposed()) {
                            logDisposable.dispose();
                            logDisposable = null;
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(SceneLogResBean bean) {
                        // Disposing first makes the request single-shot: any later emission from
                        // the SDK callback is ignored by the isDisposed check above.
                        if (logDisposable != null && !logDisposable.isDisposed()) {
                            logDisposable.dispose();
                            logDisposable = null;
                        }

                        if (callback != null) {
                            // Conversion runs on the main thread, and only when a callback exists.
                            List<SceneLog> sceneLogList = SceneLogConverter.convertSceneLogs(bean);
                            callback.onSuccess(sceneLogList);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSceneLogDetails(final long homeId, final String actionId, final long startTime,
                                   final long endTime, final int pageSize, final GetSceneLogDetailsCallback callback) {
        // Same single-shot Observable pattern as getSceneLogs, but for one action's detail
        // records.
        Observable.create(new ObservableOnSubscribe<ArrayList<SceneLogDetailBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<SceneLogDetailBean>> emitter) throws Exception {
                TuyaHomeSdk.getSceneManagerInstance().getSceneLogDetail(homeId, actionId, startTime, endTime, pageSize,
                        new ITuyaResultCallback<ArrayList<SceneLogDetailBean>>() {
                            @Override
                            public void onSuccess(ArrayList<SceneLogDetailBean> result) {
                                handleResult(result);
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                if (!emitter.isDisposed()) {
                                    // errorMessage is kept in the Throwable, though onError below
                                    // ignores it and just calls onFailure.
                                    emitter.onError(new Throwable(errorMessage));
                                }
                            }

                            public void handleResult(ArrayList<SceneLogDetailBean> sceneLogDetailBeans) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(sceneLogDetailBeans);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SceneLogDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<SceneLogDetailBean> sceneLogDetailBeans) {
                        handleResult(sceneLogDetailBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (detailDisposable != null && !detailDisposable.isDisposed()) {
                            detailDisposable.dispose();
                            detailDisposable = null;
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResult(ArrayList<SceneLogDetailBean> sceneLogDetailBeans) {
                        if (detailDisposable != null && !detailDisposable.isDisposed()) {
                            detailDisposable.dispose();
                            detailDisposable = null;
                        }
                        if (callback != null) {
                            // Callers get the converted list before caching starts, and nothing is
                            // cached when callback is null.
                            List<SceneLogDetail> sceneLogDetails = SceneLogConverter.convertSceneLogDetails(sceneLogDetailBeans);
                            callback.onSuccess(sceneLogDetails);
                            if (sceneLogDetailBeans != null && sceneLogDetailBeans.size() > 0) {
                                // cache each action's exception details for later lookup by action id
                                for (SceneLogDetailBean sceneLogDetail : sceneLogDetailBeans) {
                                    List<SceneLogDetailBean.Detail> detail = sceneLogDetail.getDetail();
                                    String actionId = sceneLogDetail.getActionId();
                                    // Only the nested detail list is cached, keyed by action id.
                                    // It is stored as JSON text that getSceneExceptionDetail
                                    // parses back into SceneLogDetailBean.Detail objects.
                                    String json = JSON.toJSONString(detail);
                                    // A new KeyValueCache over the same SCENE_LOG name is opened
                                    // for each action.
                                    KeyValueCache keyValueCache = new KeyValueCache(context, "SCENE_LOG");
                                    keyValueCache.putString(actionId, json);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void getSceneExceptionDetail(String actionId, GetSceneExceptionDetailCallback callback) {
        KeyValueCache keyValueCache = new KeyValueCache(context, "SCENE_LOG");
        // A missing key yields the empty-string default, which is what JSON.parseArray then
        // receives.
        String exceptionDetailData = keyValueCache.getString(actionId, "");
        List<SceneLogDetailBean.Detail> details = JSON.parseArray(exceptionDetailData, SceneLogDetailBean.Detail.class);
        // convertExecExceptionDetails returns an empty list when the parsed list is null or empty,
        // so the callback gets a list either way.
        List<ExecExceptionDetail> execExceptionDetailList = SceneLogConverter.convertExecExceptionDetails(details);
        if (callback != null) {
            callback.onSuccess(execExceptionDetailList);
        }
    }
}

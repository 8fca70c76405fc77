/*
 * Wraps OfflineStatusRepository's RxJava streams behind callbacks for three operations: checking
 * whether offline status is supported, reading the current status, and changing it. Each
 * subscription's Disposable is stored at onSubscribe and disposed in the first onNext or onError,
 * so each call handles at most one emission. Enabling takes two steps: the warn text is fetched
 * first, the update runs only if that succeeds, and the text is attached to the returned bean.
 * Disabling sends the update directly.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.interactor.repository.OfflineStatusRepository;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OffLineInteractorImpl implements OffLineInteractor {

    private final OfflineStatusRepository offLineRepository;
    private final String TAG = OffLineInteractorImpl.class.getSimpleName();

    /**
     * Each field tracks one kind of subscription, and a new call of the same kind overwrites it,
     * so only the latest is held. updateDisposable serves the disable path, updateStatusDisposable
     * the outer enable chain, and warnTextDisposable the inner update call inside that chain.
     */
    private Disposable supportDisposable;
    private Disposable statusDisposable;
    private Disposable warnTextDisposable;
    private Disposable updateStatusDisposable;
    private Disposable updateDisposable;


    public OffLineInteractorImpl(OfflineStatusRepository offLineRepository) {
        this.offLineRepository = offLineRepository;
    }



    @Override
    public void updateOfflineStatus(String id, boolean status, final UpdateOfflineStatusListener listener) {
        // false sends the update straight away. true goes through the warn text request first.
        if (!status) {
            //关闭离线推送
            offLineRepository.updateOfflineStatus(id, status)
                    .subscribe(new Observer<Response<UpdateOffLineBean>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            updateDisposable = disposable;
                        }

                        @Override
                        public void onNext(Response<UpdateOffLineBean> response) {
                            // Disposing on the first onNext stops any further emissions from
                            // reaching this observer.
                            if (updateDisposable != null && !updateDisposable.isDisposed()) {
                                updateDisposable.dispose();
                                updateDisposable = null;
                            }
                            if (listener != null) {
                                if (response.isSuccess()) {
                                    listener.onSuccess(response.getData());
                                } else {
                                    // Failure reports the opposite of the requested status. A
                                    // failed attempt to disable reports true.
                                    listener.onFailure(!status);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (updateDisposable != null && !updateDisposable.isDisposed()) {
                                updateDisposable.dispose();
                                updateDisposable = null;
                            }
                            if (listener != null) {
                                listener.onFailure(!status);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            //先获取再开启
            offLineRepository.getWarnText()
                    .flatMap(new Function<Response<String>, ObservableSource<Response<UpdateOffLineBean>>>() {
                        // flatMap turns the warn text response into a Single, converted to an
                        // Observable, that performs the update. The captured response supplies the
                        // text on success.
                        @Override
                        public ObservableSource<Response<UpdateOffLineBean>> apply(final Response<String> response) throws Exception {
                            return Single.create(new SingleOnSubscribe<Response<UpdateOffLineBean>>() {
                                @Override
                                public void subscribe(final SingleEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {
                                    // result and bean are built before the update, and the bean
                                    // already holds the requested status, so a successful result
                                    // always carries it.
                                    final Response<UpdateOffLineBean> result = new Response<>();
                                    final UpdateOffLineBean bean = new UpdateOffLineBean();
                                    bean.setStatus(status);

                                    // Only a successful warn text response leads to the update.
                                    // Otherwise the emitter errors, which reaches the outer
                                    // onError and so onFailure(!status).
                                    if (response.isSuccess()) {
                                        offLineRepository.updateOfflineStatus(id, status).subscribe(new Observer<Response<UpdateOffLineBean>>() {
                                            @Override
                                            public void onSubscribe(Disposable disposable) {
                                                warnTextDisposable = disposable;
                                            }

                                            @Override
                                            public void onNext(Response<UpdateOffLineBean> updateResponse) {
                                                if (warnTextDisposable != null && !warnTextDisposable.isDisposed()) {
                                                    warnTextDisposable.dispose();
                                                    warnTextDisposable = null;
                                                }
                                                // On success, the emitted result holds the requested
                                                // status plus the fetched warn text. An unsuccessful
                                                // update instead errors the emitter with a bare
                                                // Throwable.
                                                if (updateResponse.isSuccess()) {
                                                    result.setSuccess(true);
                                                    String warnText = response.getData();
                                                    bean.setWarnText(warnText);
                                                    result.setData(bean);
                                                    emitter.onSuccess(result);
                                                } else {
                                                    result.setSuccess(false);
                                                    emitter.onError(new Throwable());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                if (warnTextDisposable != null && !warnTextDisposable.isDisposed()) {
                                                    warnTextDisposable.dispose();
                                                    warnTextDisposable = null;
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                    } else {
                                        L.e(TAG, "Get warn text failure!");
                                        result.setSuccess(false);
                                        emitter.onError(new Throwable());
                                    }
                                }
                            }).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateOffLineBean>>() {
                        // Because of the subscribeOn(io) and observeOn(mainThread) above, the
                        // chain is subscribed on an io thread, and these callbacks, including the
                        // listener, run on the Android main thread.
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            updateStatusDisposable = disposable;
                        }

                        @Override
                        public void onNext(Response<UpdateOffLineBean> response) {
                            if (updateStatusDisposable != null && !updateStatusDisposable.isDisposed()) {
                                updateStatusDisposable.dispose();
                                updateStatusDisposable = null;
                            }
                            if (listener != null) {
                                // Emitted results are always marked successful, so in practice
                                // this passes the bean with status and warn text. A failure in
                                // either step arrives in onError instead.
                                if (response.isSuccess()) {
                                    listener.onSuccess(response.getData());
                                } else {
                                    listener.onFailure(!status);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (updateStatusDisposable != null && !updateStatusDisposable.isDisposed()) {
                                updateStatusDisposable.dispose();
                                updateStatusDisposable = null;
                            }
                            if (listener != null) {
                                // Errors from either step, whether the warn text fetch or the
                                // update, end up here and report the inverted status.
                                listener.onFailure(!status);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * No scheduler is applied in this method, so the callback runs on whatever thread the
     * repository's stream emits on.
     */
    @Override
    public void getOfflineStatus(String id, final OffLineStatusCallback callback) {

        offLineRepository.getOfflineStatus(id).subscribe(new Observer<Response<Boolean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                statusDisposable = disposable;
            }

            @Override
            public void onNext(Response<Boolean> response) {
                if (statusDisposable != null && !statusDisposable.isDisposed()) {
                    statusDisposable.dispose();
                    statusDisposable = null;
                }
                if (callback != null) {
                    if (response.isSuccess()) {
                        callback.onResult(response.getData());
                    } else {
                        // An unsuccessful response is reported as false, the same as an actual
                        // false status.
                        callback.onResult(false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (statusDisposable != null && !statusDisposable.isDisposed()) {
                    statusDisposable.dispose();
                    statusDisposable = null;
                }
                // On error the callback is never invoked, and the failure is only logged.
                L.e(TAG, "GetOffLineStatus from cloud error!");
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void isSupportOffline(String id, final IsSupportOffLineCallback callback) {
        offLineRepository.isSupportOffline(id).subscribe(new Observer<Response<Boolean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                supportDisposable = disposable;
            }

            @Override
            public void onNext(Response<Boolean> response) {
                if (supportDisposable != null && !supportDisposable.isDisposed()) {
                    supportDisposable.dispose();
                    supportDisposable = null;
                }
                // The callback fires only for a non-null, successful response. Unsuccessful
                // responses and errors leave it uncalled.
                if (callback != null && response != null && response.isSuccess()) {
                    callback.onResult(response.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (supportDisposable != null && !supportDisposable.isDisposed()) {
                    supportDisposable.dispose();
                    supportDisposable = null;
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

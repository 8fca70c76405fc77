/*
 * Network-backed repository for the device search screen. It pages through products that match a
 * search key, and it asks whether network search is supported. Each call wraps a listener-based
 * BusinessRequest call in an RxJava Observable that subscribes on the io scheduler and delivers on
 * the Android main thread. Each kind of call keeps its subscription handle in its own field, so
 * the observer can dispose it after the first result or error before telling the caller's
 * callback.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.search.bean.PageDevicesBean;
import com.tuya.smart.deviceconfig.search.interactors.DevicesRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DevicesRepositoryImpl implements DevicesRepository {

    private static final String TAG = "cks";

    @SuppressLint("TuyaBusinessDestroy")
    private BusinessRequest business = new BusinessRequest();
    /**
     * Handle of the latest device list subscription. It is replaced on each getDevicesList call
     * and cleared once a result or error has arrived.
     */
    private Disposable listDisposable;
    /**
     * Handle of the latest support check subscription, managed the same way.
     */
    private Disposable searchDisposable;

    @SuppressLint("CheckResult")
    @Override
    public void getDevicesList(String searchKey, int pageNo, int pageSize, GetDevicesListCallback callback) {
        // The emitter never calls onComplete, so the stream ends only because the observer
        // disposes it after the first item or error.
        Observable.create(new ObservableOnSubscribe<PageDevicesBean>() {
            @Override
            public void subscribe(final ObservableEmitter<PageDevicesBean> emitter) throws Exception {
                business.searchProducts(pageNo, pageSize, searchKey, new Business.ResultListener() {
                    @Override
                    public void onFailure(BusinessResponse response, Object data, String message) {
                        handleFailure(response, (PageDevicesBean) data, message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Object data, String message) {
                        handleSuccess(response, (PageDevicesBean) data, message);
                    }

                    // A failed request is logged with its code and message, then turned into an
                    // error carrying the server message.
                    public void handleFailure(BusinessResponse response, PageDevicesBean data, String message) {
                        L.e(TAG, "Request error   " + response.getErrorCode() + ":" + response.getErrorMsg());
                        emitter.onError(new Throwable(response.getErrorMsg()));
                    }

                    public void handleSuccess(BusinessResponse response, PageDevicesBean data, String message) {
                        // A response that is unsuccessful or has no data emits nothing and raises
                        // no error, so the callback is never called for it.
                        if (response.getSuccess() && data != null) {
                            emitter.onNext(data);
                        }
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // A second call made before the first one finishes overwrites this handle.
                listDisposable = disposable;
            }

            @Override
            public void onNext(Object value) {
                handleDevices((PageDevicesBean) value);
            }

            @Override
            public void onError(Throwable e) {
                // Disposing first stops further events from this request, and the caller then
                // learns of the failure with no detail.
                if (listDisposable != null && !listDisposable.isDisposed()) {
                    listDisposable.dispose();
                    listDisposable = null;
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onComplete() {

            }

            // The first page delivered ends the subscription and goes to the callback on the main
            // thread.
            public void handleDevices(PageDevicesBean value) {
                if (listDisposable != null && !listDisposable.isDisposed()) {
                    listDisposable.dispose();
                    listDisposable = null;
                }
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }
        });
    }

    @Override
    public void checkSupportSearch(SupportSearchCallback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                business.isNetworkSearchLangSupported(new Business.ResultListener() {
                    @Override
                    public void onFailure(BusinessResponse response, Object data, String message) {
                        handleFailure(response, (Boolean) data, message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Object data, String message) {
                        handleSuccess(response, (Boolean) data, message);
                    }

                    // The error carries no message, and onError below turns it into a false
                    // result.
                    public void handleFailure(BusinessResponse response, Boolean data, String message) {
                        emitter.onError(new Throwable());
                    }

                    public void handleSuccess(BusinessResponse response, Boolean data, String message) {
                        // The Boolean is emitted as given, even when the response is flagged
                        // unsuccessful. A null value would make RxJava signal an error instead,
                        // which the observer also reports as false.
                        emitter.onNext(data);
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable disposable) {
                searchDisposable = disposable;
            }

            @Override
            public void onNext(Object value) {
                handleResult((Boolean) value);
            }

            @Override
            public void onError(Throwable e) {
                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                    searchDisposable = null;
                }
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(Boolean result) {
                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                    searchDisposable = null;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}

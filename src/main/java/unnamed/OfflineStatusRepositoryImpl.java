/*
 * Implements the offline-reminder repository by turning DeviceBusiness listener callbacks into
 * RxJava Observables. Each method builds an Observable whose subscribe starts one request on the
 * io scheduler and delivers a Response on the main thread, so the request is sent per
 * subscription, not when the method is called. One DeviceBusiness made in the constructor serves
 * all calls, and cancelRequests acts on that same instance. No Observable here calls onComplete,
 * so a subscriber sees one value or an error.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.IsSupportOffLineBean;
import com.tuya.smart.panel.base.bean.OffLineStatusBean;
import com.tuya.smart.panel.base.bean.OffLineWarnText;
import com.tuya.smart.panel.base.data.bean.Response;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.panel.base.interactor.repository.OfflineStatusRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OfflineStatusRepositoryImpl implements OfflineStatusRepository {

    /**
     * Log tag used only on the failure path of requestUpdateOfflineStatus.
     */
    private static final String tag = "dqb";

    /**
     * Every request method goes through this one instance, and cancelRequests calls cancelAll and
     * onDestroy on it.
     */
    private final DeviceBusiness business;


    public OfflineStatusRepositoryImpl() {
        this.business = new DeviceBusiness();
    }


    /**
     * 查询是否显示离线提醒
     *
     * @param devId
     */
    @Override
    public Observable<Response<Boolean>> querySupportOffline(final String devId) {
        // Emits success with isOfflineReminder only when the response reports success and the bean
        // is non-null; a failed request, a false success flag or a missing bean becomes an error
        // with no details.
        return Observable.create(new ObservableOnSubscribe<Response<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<Boolean>> emitter) throws Exception {
                business.getDynamicConfig(devId, new Business.ResultListener<IsSupportOffLineBean>() {
                    @Override
                    public void onFailure(BusinessResponse response, IsSupportOffLineBean result, String tyError) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, IsSupportOffLineBean result, String tyError) {
                        if (response.getSuccess() && result != null) {
                            Response<Boolean> response1 = new Response<>();
                            response1.setSuccess(true);
                            response1.setData(result.isOfflineReminder());
                            emitter.onNext(response1);
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 查询设备离线的提醒文案
     */
    @Override
    public Observable<Response<String>> queryWarnText() {
        // subscribeOn takes effect wherever it sits in the chain, so the request starts on io and
        // observeOn delivers the result on the main thread.
        return Observable.create(new ObservableOnSubscribe<Response<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<String>> emitter) throws Exception {
                business.getClientConfig(new Business.ResultListener<OffLineWarnText>() {
                    @Override
                    public void onFailure(BusinessResponse response, OffLineWarnText result, String tyError) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, OffLineWarnText result, String tyError) {
                        if (response.getSuccess() && result != null) {
                            Response<String> response1 = new Response<>();
                            response1.setSuccess(true);
                            // The data is the offline switch reminder text from OffLineWarnText; a
                            // false success flag or a null bean becomes an error instead.
                            response1.setData(result.getOfflineSwitchRemind());
                            emitter.onNext(response1);
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    /**
     * 修改设备离线状态
     *
     * @param devId
     * @param isChecked
     * @return
     */
    @Override
    public Observable<Response<UpdateOffLineBean>> requestUpdateOfflineStatus(final String devId, final boolean isChecked) {
        // Unlike the query methods, a failed switch is not an error: it is logged and emitted as a
        // Response with success false, so subscribers must check the success flag.
        return Observable.create(new ObservableOnSubscribe<Response<UpdateOffLineBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<UpdateOffLineBean>> emitter) throws Exception {
                business.switchQuickFunction(devId, isChecked, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse response, Boolean result, String tyError) {
                        L.e(tag, "Request error   " + response.getErrorCode() + ":" + response.getErrorMsg());
                        Response<UpdateOffLineBean> response1 = new Response<>();
                        response1.setSuccess(false);
                        emitter.onNext(response1);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Boolean result, String tyError) {
                        Response<UpdateOffLineBean> response1 = new Response<>();
                        // result is unboxed, so it must be non-null; true gives success with data
                        // echoing the requested isChecked, false gives success false with no data.
                        if (result) {
                            response1.setSuccess(true);
                            UpdateOffLineBean bean = new UpdateOffLineBean();
                            bean.setStatus(isChecked);
                            response1.setData(bean);
                        } else {
                            response1.setSuccess(false);
                        }
                        emitter.onNext(response1);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 关闭网络请求
     */
    @Override
    public void cancelRequests() {
        // Calls cancelAll and then onDestroy; the business field is final, so later calls on this
        // repository still go through this same instance.
        if (business != null) {
            business.cancelAll();
            business.onDestroy();
        }
    }

    /**
     * 查询设备状态
     *
     * @param deviceId
     * @return
     */
    @Override
    public Observable<Response<Boolean>> queryOfflineStatus(final String deviceId) {
        return Observable.create(new ObservableOnSubscribe<Response<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<Boolean>> emitter) throws Exception {
                // The Response starts as success and can only be set to failure, so a non-empty
                // list always yields success true.
                final Response<Boolean> response = new Response<>();
                response.setSuccess(true);
                business.getQuickFunctionList(deviceId, new Business.ResultListener<ArrayList<OffLineStatusBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> result, String apiName) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<OffLineStatusBean> result, String apiName) {
                        if ((result != null) && (result.size() > 0)) {
                            // Only the first bean's isEnabled is read, so with two beans the
                            // second is ignored; an empty or null list emits success false with no
                            // data rather than an error.
                            boolean status = result.get(0).isEnabled();
                            response.setData(status);
                        } else {
                            response.setSuccess(false);
                        }
                        emitter.onNext(response);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


}

/*
 * Supplies the rows of a network check screen: three placeholder rows before a check and three
 * filled rows after one. checkNetwork chains two asynchronous requests with RxJava, cloud device
 * info first and then a Wi-Fi signal request, and merges their results into signal, IP and MAC
 * rows that reuse the placeholder ids "1" to "3". The only subscription kept is in disposable,
 * which the first result, an error, or onDestroy disposes. fetchRssiExtremity is separate: it
 * starts an RSSI query on an io thread and answers straight through its callback, not through the
 * stream.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;
import com.tuya.smart.panel.base.view.INetworkCheck;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckModel extends BaseModel implements INetworkCheck.INetworkCheckModelView {

    /**
     * Holds the subscription of the latest checkNetwork call; a second call overwrites it, so
     * onDestroy reaches only the newest one.
     */
    private Disposable disposable;
    /**
     * Kept for the string lookups used when building rows.
     */
    private Context context;

    public NetworkCheckModel(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public List<NetworkCheckBean> getNetworkChecks() {
        // Builds a new list on each call.
        return createDefaultChecks();
    }

    /**
     * 检测网络
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkNetwork(String devId, INetworkCheck.CheckResultCallback
            checkResultCallback) {
        // The outer source has no subscribeOn, so the info request starts on the calling thread;
        // it emits one bean on success and never completes.
        Observable.create(new ObservableOnSubscribe<DevInfoBean>() {
            @Override
            public void subscribe(ObservableEmitter<DevInfoBean> e) throws Exception {
                new DeviceBusiness().getDeviceInfo(devId, new Business.ResultListener<DevInfoBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, DevInfoBean devInfoBean, String apiName) {
                        handleDevInfoError(businessResponse, devInfoBean, apiName);
                    }

                    public void handleDevInfoError(BusinessResponse businessResponse, DevInfoBean devInfoBean, String apiName) {
                        // The response's error details are dropped; the callback only learns that
                        // the check failed.
                        e.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, DevInfoBean devInfoBean, String apiName) {
                        handleDevInfoSuccess(businessResponse, devInfoBean, apiName);
                    }

                    public void handleDevInfoSuccess(BusinessResponse businessResponse, DevInfoBean devInfoBean, String apiName) {
                        e.onNext(devInfoBean);
                    }
                });
            }
        }).flatMap(new Function<DevInfoBean, ObservableSource<List<NetworkCheckBean>>>() {
            // The signal is requested only after device info arrives, so IP and MAC are at hand
            // when the rows are built.
            @Override
            public ObservableSource<List<NetworkCheckBean>> apply(final DevInfoBean devInfoBean) throws Exception {
                // The signal wait is subscribed on an io thread, and observeOn below moves
                // delivery to the main thread.
                return Single.create(new SingleOnSubscribe<List<NetworkCheckBean>>() {
                    @Override
                    public void subscribe(final SingleEmitter<List<NetworkCheckBean>> e) throws Exception {
                        // A new device instance is created for each check.
                        ITuyaDevice tuyaDeviceExtra = TuyaHomeSdk.newDeviceInstance(devId);
                        tuyaDeviceExtra.requestWifiSignal(new WifiSignalListener() {
                            @Override
                            public void onSignalValueFind(String s) {
                                // Ids match createDefaultChecks, so row 1 becomes the signal, 2
                                // the IP and 3 the MAC, each marked checked.
                                List<NetworkCheckBean> arrayList = new ArrayList();
                                NetworkCheckBean bean = new NetworkCheckBean();
                                bean.setId("1");
                                bean.setResId(0);
                                bean.setResBackId(0);
                                bean.setCheckTips(null);
                                bean.setCheckName(context.getString(R.string.wifi_signal_strength));
                                // The signal text is shown as received, with no unit added.
                                bean.setResultCheckName(s);
                                bean.setChecked(true);
                                arrayList.add(bean);
                                L.d("NetworkCheckModel", "Dev signal:" + s);
                                bean = new NetworkCheckBean();
                                bean.setId("2");
                                bean.setResId(0);
                                bean.setResBackId(0);
                                bean.setCheckTips(null);
                                bean.setCheckName(context.getString(R.string.ty_ip_addr));
                                bean.setResultCheckName(devInfoBean.getIp());
                                bean.setChecked(true);
                                arrayList.add(bean);
                                L.d("NetworkCheckModel", "Dev Ip addr:" + devInfoBean.getIp());
                                bean = new NetworkCheckBean();
                                bean.setId("3");
                                bean.setResId(0);
                                bean.setResBackId(0);
                                bean.setCheckTips(null);
                                bean.setCheckName(context.getString(R.string.ty_mac_addr));
                                // getMac is cast to String, so it must hold a String or null.
                                bean.setResultCheckName((String) devInfoBean.getMac());
                                bean.setChecked(true);
                                arrayList.add(bean);
                                L.d("NetworkCheckModel", "Dev Mac addr:" + devInfoBean.getMac());

                                // Success is sent only after all three rows are built; a signal
                                // error fails the whole chain with its message instead.
                                e.onSuccess(arrayList);
                            }

                            @Override
                            public void onError(String s, String s1) {
                                e.onError(new Throwable(s1));
                            }
                        });
                    }
                }).toObservable().subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<NetworkCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so the handlers and onDestroy can stop the stream.
                disposable = d;
            }

            @Override
            public void onNext(List<NetworkCheckBean> list) {
                handleChecks(list);
            }

            public void handleChecks(List<NetworkCheckBean> list) {
                // Disposing on the first result makes the check one-shot: anything emitted later
                // is ignored.
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (null != checkResultCallback) {
                    checkResultCallback.onCheckSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                // The callback may be null; the outcome is then dropped after disposal.
                if (null != checkResultCallback) {
                    checkResultCallback.onCheckFailure();
                }
            }

            // Empty because the first onNext or onError has already disposed the stream.
            @Override
            public void onComplete() {

            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchRssiExtremity(String devId, final INetworkCheck.GetRssiExtremityCallback callback) {
        // A new business object for each call, captured by the listener below.
        final DeviceBusiness deviceBusiness = new DeviceBusiness();
        // subscribeOn starts the query on an io thread; the stream itself never emits, so results
        // reach the caller only through callback.
        Observable.create(new ObservableOnSubscribe<RssiExtremityBean>() {
            @Override
            public void subscribe(ObservableEmitter<RssiExtremityBean> emitter) throws Exception {
                // The leading 1 is passed to queryRssiInfo as is.
                deviceBusiness.queryRssiInfo(1, devId, new Business.ResultListener<RssiExtremityBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, RssiExtremityBean rssiExtremityBean, String apiName) {
                        handleRssiError(businessResponse, rssiExtremityBean, apiName);
                    }

                    public void handleRssiError(BusinessResponse businessResponse, RssiExtremityBean rssiExtremityBean, String apiName) {
                        // Called from the listener, not through the emitter; a null callback means
                        // the outcome is dropped.
                        if (null != callback) {
                            callback.onRssiExtremityFailed();
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, RssiExtremityBean bean, String apiName) {
                        handleRssiSuccess(businessResponse, bean, apiName);
                    }

                    public void handleRssiSuccess(BusinessResponse businessResponse, RssiExtremityBean bean, String apiName) {
                        if (null != callback) {
                            // Needs both a successful response and a non-null bean; a success flag
                            // with a null bean is still reported as a failure.
                            if (businessResponse.getSuccess() && null != bean) {
                                callback.onRssiExtremityLoaded(bean);
                            } else {
                                callback.onRssiExtremityFailed();
                            }
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onDestroy() {
        // Also stops a check that is still waiting for an answer.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Placeholder rows shown before a check: ids "1" to "3" with the pre-check texts, no result
     * text and the checked flag left unset.
     */
    public List<NetworkCheckBean> createDefaultChecks() {
        List<NetworkCheckBean> arrayList = new ArrayList<>();
        NetworkCheckBean bean = new NetworkCheckBean();
        bean.setId("1");
        bean.setResId(0);
        bean.setResBackId(0);
        bean.setCheckTips(null);
        bean.setCheckName(context.getString(R.string.ty_device_network_detect_pre_1));
        arrayList.add(bean);
        bean = new NetworkCheckBean();
        bean.setId("2");
        bean.setResId(0);
        bean.setResBackId(0);
        bean.setCheckTips(null);
        bean.setCheckName(context.getString(R.string.ty_device_network_detect_pre_2));
        arrayList.add(bean);
        bean = new NetworkCheckBean();
        bean.setId("3");
        bean.setResId(0);
        bean.setResBackId(0);
        bean.setCheckTips(null);
        bean.setCheckName(context.getString(R.string.ty_device_network_detect_pre_3));
        arrayList.add(bean);
        return arrayList;
    }

}

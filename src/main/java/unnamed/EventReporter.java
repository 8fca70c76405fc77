/*
 * Sends usage events in two ways. A static path puts device and app identifiers into a statistics
 * event, but only when the shared status is online and the stat service is found. An instance path
 * sends a click count for a named event through BusinessRequest. That request runs on the io
 * scheduler and is handled on the main thread, and the outcome is only logged, with the
 * subscription disposed after the first result or error.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.search.interactors.EventReportProtocol;
import com.tuya.smart.statapi.StatService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EventReporter implements EventReportProtocol {
    public static String TAG = "ckt";
    @SuppressLint("TuyaBusinessDestroy")
    private final BusinessRequest business;
    private Disposable disposable;

    public EventReporter() {
        business = new BusinessRequest();
    }

    /**
     * Shared by every instance and by the static report path. It stays null until setStatus is
     * called, so report sends nothing before then.
     */
    private static ReportStatus status;

    public static void setStatus(ReportStatus reportStatus) {
        status = reportStatus;
    }

    /** 在线时把手机信息作为统计事件上报 */
    public static void report(Context context, String source, int type, DeviceInfo info) {
        // The service lookup happens before the status check, so it runs even when nothing is
        // sent.
        StatService service = ServiceLocator.findService(StatService.class.getName());
        if (status != ReportStatus.ONLINE || service == null) {
            return;
        }
        // Dimensions are copied field by field from info, so a null info throws here after the
        // checks have passed.
        Map<String, Object> dimensions = new HashMap<>();
        dimensions.put("source", source);
        dimensions.put("type", type);
        dimensions.put("imei", info.imei);
        dimensions.put("imsi", info.imsi);
        dimensions.put("deviceId", info.deviceId);
        dimensions.put("appKey", info.appKey);
        dimensions.put("appId", info.appId);
        dimensions.put("extra", info.extra);
        dimensions.put("ttid", info.ttid);
        // All values go out as one device_info event through the stat service.
        service.event("device_info", dimensions);
    }

    @Override
    public void reportEvent(String event) {
        // Each call starts a new request and overwrites the stored disposable, so the handlers can
        // only dispose the latest subscription.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                business.addClickNumber(event, new Business.ResultListener() {
                    @Override
                    public void onFailure(BusinessResponse response, Object data, String message) {
                        handleFailure(response, (Boolean) data, message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Object data, String message) {
                        handleSuccess(response, (Boolean) data, message);
                    }

                    public void handleFailure(BusinessResponse response, Boolean data, String message) {
                        emitter.onError(new Throwable(response.getErrorMsg()));
                    }

                    // An unsuccessful response becomes an error with no message, so the observer
                    // logs it as a failure.
                    public void handleSuccess(BusinessResponse response, Boolean data, String message) {
                        if (response.getSuccess()) {
                            emitter.onNext(data);
                        } else {
                            emitter.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((Boolean) value);
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                // Errors are only logged and the caller is never told.
                L.e(TAG, "Report device choose event failure!");
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(Boolean result) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                L.d(TAG, "Report device choose event success!");
            }
        });
    }
}

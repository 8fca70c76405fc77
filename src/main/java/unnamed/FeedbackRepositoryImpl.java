/*
 * Sends one feedback entry to the server through BusinessRequest, wrapped in an RxJava Observable
 * that runs on the io scheduler and reports back on the main thread. The subscription handle is
 * kept in a field and disposed after the first result or error. The callback learns only whether
 * the submit succeeded or failed.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.result.interactors.FeedbackRepositiry;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FeedbackRepositoryImpl implements FeedbackRepositiry {

    @SuppressLint("TuyaBusinessDestroy")
    private final BusinessRequest business = new BusinessRequest();
    private Disposable disposable;

    @Override
    public void submitFeedback(int configTypeValue, List<Integer> images, String content, FeedbackCallback callback) {
        // Fixed pair of feedback types sent with every entry.
        int[] feedbackType = {2, 104};
        // The timestamp is taken when submitFeedback is called, not when the request later runs on
        // the io thread.
        long currentTime = System.currentTimeMillis();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // The constant 11, configTypeValue, the image codes, the type pair, the content
                // and the timestamp are passed by position, and three arguments are passed as
                // null.
                business.submitFeedback(null,
                        11, configTypeValue, images, feedbackType, content, null, null, currentTime, new Business.ResultListener() {
                    @Override
                    public void onFailure(BusinessResponse response, Object data, String message) {
                        handleFailure(response, (String) data, message);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, Object data, String message) {
                        handleSuccess(response, (String) data, message);
                    }

                    public void handleFailure(BusinessResponse response, String data, String message) {
                        // tryOnError drops a failure that arrives after the stream has ended,
                        // instead of sending it to the global RxJava error handler.
                        emitter.tryOnError(new Throwable(response.getErrorMsg()));
                    }

                    public void handleSuccess(BusinessResponse response, String data, String message) {
                        // A successful response with a null payload is still treated as a failure.
                        if (response.getSuccess() && data != null) {
                            emitter.onNext(data);
                        } else {
                            emitter.tryOnError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {
                // Each submit overwrites this handle, so with overlapping submits only the latest
                // can be disposed.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((String) value);
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onComplete() {

            }

            // The returned string is ignored, and the callback only learns that the submit
            // succeeded.
            public void handleResult(String result) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}

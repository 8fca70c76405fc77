/*
 * Uploads a new device icon and then records it on the device, reporting the outcome to a callback
 * on the Android main thread. uploadDeviceImg chains two asynchronous steps with RxJava: a
 * FileUploadModel upload under a generated file name, then DeviceBusiness.updateDeviceInfo with
 * that same name as the icon. The subscription is kept in the disposable field so it can be
 * disposed once a result arrives; that field is shared by every call on one instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.interactor.repository.DeviceInfoRepository;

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

import java.io.File;
import java.util.Random;

public class DeviceInfoRepositoryImpl implements DeviceInfoRepository  {

    private final Context mApp;
    /**
     * Holds the subscription of the most recent upload; a second upload started before the first
     * finishes replaces this reference.
     */
    private Disposable disposable;

    public DeviceInfoRepositoryImpl(Context context) {
        mApp = context;
    }


    @SuppressLint("CheckResult")
    @Override
    public void uploadDeviceImg(final String deviceId, final String name, final File file, final UploadDeviceImgCallback callback) {
        // A new uploader here and a new DeviceBusiness below are created per call, so nothing is
        // reused between uploads.
        final FileUploadModel uploader = new FileUploadModel(mApp);
        Random random = new Random();
        // deviceId is a String, so every part is concatenated as text: device abc, time 1000 and
        // random 7 give abc10007.png; nextInt(100) adds a value from 0 to 99.
        final String fileName = deviceId + System.currentTimeMillis() + random.nextInt(100) + ".png";
        // No subscribeOn is applied to this source, so uploadFile starts on the thread that calls
        // uploadDeviceImg.
        Observable.create(new ObservableOnSubscribe<FileUploadModel.UploadResult>() {
            @Override
            public void subscribe(ObservableEmitter<FileUploadModel.UploadResult> emitter) throws Exception {
                uploader.uploadFile(fileName, file, "image", "DEVICE_ICON", new Business.ResultListener<FileUploadModel.UploadResult>() {
                    @Override
                    public void onFailure(BusinessResponse response, FileUploadModel.UploadResult result, String apiName) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse resp, FileUploadModel.UploadResult result, String apiName) {
                        // The upload source only emits a value and never completes; a failure
                        // becomes a bare Throwable, so the response details are not passed on.
                        emitter.onNext(result);
                    }
                });
            }
        }).flatMap(new Function<FileUploadModel.UploadResult, ObservableSource<String>>() {

            @Override
            public ObservableSource<String> apply(final FileUploadModel.UploadResult result) throws Exception {
                // The update runs as a Single subscribed on the io scheduler and turned into an
                // Observable so flatMap can merge it; observeOn below moves its result to the main
                // thread.
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                        DeviceBusiness deviceBusiness = new DeviceBusiness();
                        // The icon sent is the generated fileName, not a field of the upload
                        // result; the name is sent only when non-empty, per updateDeviceInfo.
                        deviceBusiness.updateDeviceInfo(deviceId, name, fileName, new Business.ResultListener<String>() {
                            @Override
                            public void onFailure(BusinessResponse response, String result, String apiName) {
                                emitter.onError(new Throwable());
                            }

                            @Override
                            public void onSuccess(BusinessResponse resp, String iconUrl, String apiName) {
                                emitter.onSuccess(iconUrl);
                            }
                        });
                    }
                }).toObservable().subscribeOn(Schedulers.io());

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {
                // The first value ends the chain by disposing it, since the upstream emits once
                // and never completes; the callback then receives the string the update returned.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (null != callback) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null && disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                // A failure in either step arrives here, and the callback gets onFailure without
                // the cause; a null callback is skipped.
                if (null != callback) {
                    callback.onFailure();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}

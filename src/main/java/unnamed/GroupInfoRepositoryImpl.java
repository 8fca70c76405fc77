package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.interactor.repository.GroupInfoRepository;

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

public class GroupInfoRepositoryImpl implements GroupInfoRepository  {

    private final Context mApp;
    private Disposable disposable;

    public GroupInfoRepositoryImpl(Context activity) {
        mApp = activity;

    }

    @Override
    public void a(final long groupId, final File file, final UploadGroupImgCallback callback) {
        final ImageUploader uploader = new ImageUploader(mApp);
        Random random = new Random();
        final String fileName = System.currentTimeMillis() + groupId + random.nextInt(100) + ".png";
        Observable.create(new ObservableOnSubscribe<ImageUploader.ImageUploadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ImageUploader.ImageUploadResult> emitter) throws Exception {
                uploader.uploadFile(fileName, file, "image", "DEVICE_GROUP_ICON", new Business.ResultListener<ImageUploader.ImageUploadResult>() {
                    @Override
                    public void onFailure(BusinessResponse response, ImageUploader.ImageUploadResult result, String apiName) {
                        emitter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse resp, ImageUploader.ImageUploadResult result, String apiName) {
                        emitter.onNext(result);
                    }
                });
            }
        }).flatMap(new Function<ImageUploader.ImageUploadResult, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final ImageUploader.ImageUploadResult result) throws Exception {
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        if (result == null) {
                            return;
                        }
                        String cloudKey = result.cloudKey;
                        String iconKey = cloudKey.substring(1, cloudKey.length());
                        DeviceBusiness deviceBusiness = new DeviceBusiness();
                        deviceBusiness.updateGroupIcon(groupId, iconKey, new Business.ResultListener<String>() {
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
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (null != callback) {
                    callback.a(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null && disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (null != callback) {
                    callback.a();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}

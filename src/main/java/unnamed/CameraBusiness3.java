/*
 * Wraps a set of named server API calls as RxJava Observables so callers can compose them. Each
 * method builds ApiParams from an API name, a version and POST fields taken from its arguments,
 * then sends them through the inherited asyncRequest or asyncArrayList. The listener either emits
 * one result and completes, or signals an error. Because Observable.create is used, nothing is
 * sent until subscription, and each new subscription sends its own request. Every method returns a
 * raw Observable, so subscribers must cast each item to the type the method emits, as noted below.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class CameraBusiness3 extends Business {


    /**
     * Emits the response JSONObject for the given instance, with orgId posted under the key
     * clientId. It is the only request here flagged with setSessionRequire(true); the others leave
     * that flag at its default.
     */
    public Observable getInstanceServed(String instanceId, String orgId) {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> e) {
                ApiParams apiParams = new ApiParams("tuya.customer.user.instance.served.get", "1.0");
                apiParams.setSessionRequire(true);
                apiParams.putPostData("clientId", orgId);
                apiParams.putPostData("instanceId", instanceId);
                asyncRequest(apiParams, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        // Failure reports a Throwable whose message is the fixed code string
                        // shown. bizResponse and errorMsg are not passed on, so subscribers can't
                        // tell failure causes apart from this error.
                        e.onError(new Throwable("100001"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        // onNext followed by onComplete means a subscriber receives exactly one
                        // item per request.
                        e.onNext(jsonObject);
                        e.onComplete();
                    }
                });
            }
        });
    }



    /**
     * Emits the response as a JSONArray for a device and a time zone string. Its failure code
     * differs from getInstanceServed's but is shared by every method below.
     */
    public Observable getDayCount(String devId, String timeZone) {
        return Observable.create(new ObservableOnSubscribe<JSONArray>() {
            @Override
            public void subscribe(ObservableEmitter<JSONArray> e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.info.day.count", "1.0");
                aparam.putPostData("devId", devId);
                aparam.putPostData("timeZone", timeZone);
                asyncRequest(aparam, JSONArray.class, new ResultListener<JSONArray>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONArray jsonObject, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONArray jsonObject, String errorMsg) {
                        e.onNext(jsonObject);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Emits a JSONObject for the device. The untyped ObservableOnSubscribe means the emitter
     * accepts any Object, so the compiler does not check the item type here.
     */
    public Observable getStorageSecret(String devId) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.secret.get", "1.0");
                aparam.putPostData("devId", devId);
                asyncRequest(aparam, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onNext(jsonObject);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Posts the prefixs argument unchanged and emits the response re-serialized with toJSONString,
     * not the JSONObject itself. Subscribers must parse the string again to read its fields.
     */
    public Observable getPrefixes(String devId, String prefixs) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.prefixs.get", "1.0");
                aparam.putPostData("devId", devId);
                aparam.putPostData("prefixs", prefixs);
                asyncRequest(aparam, JSONObject.class, new ResultListener<JSONObject>() {

                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onNext(jsonObject.toJSONString());
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Emits the JSONArray for a device between timeGT and timeLT, which are posted as strings with
     * no check of their format or order.
     */
    public Observable getTimeline(String devId, String timeGT, String timeLT) {
        return Observable.create(new ObservableOnSubscribe<JSONArray>() {
            @Override
            public void subscribe(ObservableEmitter<JSONArray> e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.timeline.get", "1.0");
                aparam.putPostData("devId", devId);
                aparam.putPostData("timeGT", timeGT);
                aparam.putPostData("timeLT", timeLT);
                asyncRequest(aparam, JSONArray.class, new ResultListener<JSONArray>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONArray jsonObject, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONArray jsonObject, String errorMsg) {
                        e.onNext(jsonObject);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Uses API version 2.0 and posts offset and limit as ints with the time bounds, so paging
     * depends entirely on the values the caller passes.
     */
    public Observable queryEventTimeRange(String devId, String timeGT, String timeLT, int offset, int limit) {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.event.timerange.query", "2.0");
                aparam.putPostData("devId", devId);
                aparam.putPostData("timeGT", timeGT);
                aparam.putPostData("timeLT", timeLT);
                aparam.putPostData("offset", offset);
                aparam.putPostData("limit", limit);

                asyncRequest(aparam, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String errorMsg) {
                        e.onNext(jsonObject);
                        e.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Parses the response as a list of strings via asyncArrayList and emits ArrayList.toString().
     * For example, elements a and b become the single string "[a, b]". Elements are not escaped,
     * so a comma inside an element can't be told apart from the separator.
     */
    public Observable getReadAuthority(String devId, String buckets) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                ApiParams aparam = new ApiParams("tuya.m.ipc.storage.read.authority.get", "2.0");
                aparam.putPostData("devId", devId);
                aparam.putPostData("buckets", buckets);

                asyncArrayList(aparam, String.class, new ResultListener<ArrayList<String>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<String> strings, String errorMsg) {
                        e.onError(new Throwable("100006"));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<String> strings, String errorMsg) {
                        e.onNext(strings.toString());
                        e.onComplete();
                    }
                });
            }
        });
    }


}

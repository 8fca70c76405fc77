/*
 * Requests the user's phone-call and SMS notification service details and turns each asynchronous
 * reply into a tagged result passed to resultSuccess or resultError. Each fetch method sends one
 * request through the shared SceneRequestBusiness and passes an anonymous listener whose onSuccess
 * and onFailure forward to local handleSuccess and handleFailure methods. Every request and
 * outcome has its own integer tag, so whoever receives the results tells them apart by tag alone.
 * onDestroy passes teardown to the same shared business object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.ThirdPartInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationServiceModel extends BaseModel {

    /**
     * One instance per model, created in the constructor, used by every fetch method and handed
     * its own onDestroy when the model is destroyed.
     */
    private SceneRequestBusiness business;

    public NotificationServiceModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new SceneRequestBusiness();
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }

    /**
     * One reply can produce up to two URL results (5005, 5008) followed by exactly one summary
     * result (5004).
     */
    public void fetchThirdPartInfo() {
        business.queryThirdPartyInfo(new Business.ResultListener<ArrayList<SceneThirdInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String apiName) {
                handleFailure(bizResponse, sceneThirdInfoBeans, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String apiName) {
                handleSuccess(bizResponse, sceneThirdInfoBeans, apiName);
            }

            // A failed request still goes out through resultSuccess as a 5004 summary with both
            // flags false, so the receiver sees the same thing as a reply that listed no services;
            // the error code and message are not passed on.
            public void handleFailure(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String apiName) {
                ThirdPartInfoBean thirdPartInfoBean = new ThirdPartInfoBean();
                thirdPartInfoBean.setHasPhoneService(false);
                thirdPartInfoBean.setHasNoteService(false);
                resultSuccess(5004, thirdPartInfoBean);
            }

            // Scans the returned entries by name key. For example, a reply of [sms entry, call
            // entry] reports 5008 with the SMS URL, then 5005 with the call URL, then 5004 with
            // both flags true.
            public void handleSuccess(BusinessResponse bizResponse, ArrayList<SceneThirdInfoBean> sceneThirdInfoBeans, String apiName) {
                boolean hasPhoneService = false;
                boolean hasNoteService = false;

                // Copying into a fresh list lets a null reply act as an empty one, which ends with
                // a 5004 summary whose flags are both false.
                List<SceneThirdInfoBean> list = new ArrayList<>();
                if (sceneThirdInfoBeans != null) {
                    list.addAll(sceneThirdInfoBeans);
                }
                // Each matching entry reports its URL straight away, so if two call entries arrive
                // before any SMS entry, 5005 is reported twice.
                for (SceneThirdInfoBean item : list) {
                    if (TextUtils.equals(item.getNameKey(), "personal_push_call_service")) {
                        resultSuccess(5005, item.getUrl());
                        hasPhoneService = true;
                    }
                    if (TextUtils.equals(item.getNameKey(), "personal_push_sms_service")) {
                        resultSuccess(5008, item.getUrl());
                        hasNoteService = true;
                    }
                    // The scan ends once both services have been seen, and any later entries are
                    // not read.
                    if (hasPhoneService && hasNoteService) {
                        break;
                    }
                }
                ThirdPartInfoBean thirdPartInfoBean = new ThirdPartInfoBean();
                thirdPartInfoBean.setHasPhoneService(hasPhoneService);
                thirdPartInfoBean.setHasNoteService(hasNoteService);
                // The summary is always reported last, after any URL results from the loop.
                resultSuccess(5004, thirdPartInfoBean);
            }
        });
    }

    /**
     * The reply bean is forwarded unchanged, tagged 5002 on success and 5003 on failure.
     */
    public void fetchMobileTimesCount() {
        business.queryVoiceTimesCount(new Business.ResultListener<MobileTimesCountBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                handleFailure(bizResponse, mobileTimesCountBean, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                handleSuccess(bizResponse, mobileTimesCountBean, apiName);
            }

            public void handleFailure(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                // On failure only the error code and message from the response reach the receiver;
                // the bean argument is ignored.
                resultError(5003,
                        bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            public void handleSuccess(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                resultSuccess(5002, mobileTimesCountBean);
            }
        });
    }

    /**
     * Uses the "sms_notification" key and the same bean type as fetchMobileTimesCount, but reports
     * under its own tags, 5009 and 5010, so the two kinds of count stay apart.
     */
    public void fetchSmsNotificationTimes() {
        business.subscribeNotificationInfo("sms_notification",
                new Business.ResultListener<MobileTimesCountBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                        handleFailure(bizResponse, mobileTimesCountBean, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                        handleSuccess(bizResponse, mobileTimesCountBean, apiName);
                    }

                    public void handleFailure(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                        resultError(5010,
                                bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    public void handleSuccess(BusinessResponse bizResponse, MobileTimesCountBean mobileTimesCountBean, String apiName) {
                        resultSuccess(5009, mobileTimesCountBean);
                    }
                });
    }

    /**
     * The country code is passed through as given; the result is tagged 5006 on success and 5007
     * on failure.
     */
    public void fetchVoiceUser(String countryCode) {
        business.queryVoiceUser(countryCode, new Business.ResultListener<VoiceUserBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, VoiceUserBean voiceUserBean, String apiName) {
                handleFailure(bizResponse, voiceUserBean, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, VoiceUserBean voiceUserBean, String apiName) {
                handleSuccess(bizResponse, voiceUserBean, apiName);
            }

            public void handleFailure(BusinessResponse bizResponse, VoiceUserBean voiceUserBean, String apiName) {
                resultError(5007,
                        bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            public void handleSuccess(BusinessResponse bizResponse, VoiceUserBean voiceUserBean, String apiName) {
                resultSuccess(5006, voiceUserBean);
            }
        });
    }

    /**
     * Queries usage for the "sms_notification" key and the given country code, reporting 5011 on
     * success and 5012 on failure.
     */
    public void fetchSmsNotificationUser(String countryCode) {
        business.querySubscribeLinkageUsage(countryCode, "sms_notification",
                new Business.ResultListener<UserBean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, UserBean userBean, String apiName) {
                        handleFailure(bizResponse, userBean, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, UserBean userBean, String apiName) {
                        handleSuccess(bizResponse, userBean, apiName);
                    }

                    public void handleFailure(BusinessResponse bizResponse, UserBean userBean, String apiName) {
                        resultError(5012,
                                bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    public void handleSuccess(BusinessResponse bizResponse, UserBean userBean, String apiName) {
                        resultSuccess(5011, userBean);
                    }
                });
    }

}

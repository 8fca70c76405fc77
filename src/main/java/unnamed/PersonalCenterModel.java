/*
 * Builds the personal-center menu and keeps a set of CacheUtils flags current from several network
 * queries, reporting changes to the handler through resultSuccess with integer codes. The
 * constructor starts loadCommonConfig, which stores the privacy, service-agreement and FAQ URLs
 * and the "more service" visibility flag, and sends codes 4 and 6 only when a cached value
 * changes. loadMessageStatus runs three independent queries whose results are cached and reported
 * as codes 16 and 17. getMenus assembles three groups through MenuUtils; fillMenuBean reads the
 * same cache keys, so menus built after the queries finish show their event names and red dots.
 * onDestroy releases the helper objects.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.config.bean.LinkBean;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterModel extends BaseModel implements IPersonalCenterModel, MenuUtils.ChangeToMenuBeans {
    private PersonalCache personalCache;
    private PersonalBusiness personalBusiness;
    private FeedbackBusiness feedbackBusiness;
    private MessageApi messageApi = new MessageApi();

    /**
     * The helpers must exist before loadCommonConfig runs, because it calls personalBusiness;
     * requests therefore start as soon as the model is created and their results may arrive at the
     * handler at any later time.
     */
    public PersonalCenterModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        personalCache = new PersonalCache();
        personalBusiness = new PersonalBusiness();
        feedbackBusiness = new FeedbackBusiness();
        loadCommonConfig();
    }

    /**
     * Starts two independent asynchronous requests with no ordering between them; each one only
     * writes cache keys and may post a result code.
     */
    private void loadCommonConfig() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                // Privacy and service-agreement URLs are overwritten on every success without any
                // notification; only the FAQ URL is compared first.
                CacheUtils.set("common_config_privacy", bean.getPrivacy());
                CacheUtils.set("common_config_serviceagreement", bean.getService_url());
                String faq = CacheUtils.getString("common_config_faq");
                String newFaq = bean.getFaq();
                // Notifies only on change: cached "a" and new "a" does nothing, new "b" stores "b"
                // and sends code 4 with "b". TextUtils.equals treats two nulls as equal, so a
                // missing FAQ on both sides also stays silent.
                if (!TextUtils.equals(faq, newFaq)) {
                    CacheUtils.set("common_config_faq", newFaq);
                    PersonalCenterModel.this.resultSuccess(4, newFaq);
                }
            }

            // Errors are ignored, so the previously cached URLs stay in effect.
            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
        personalBusiness.getThirdIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> listThirdIntegrationInfo, String s) {
                // A non-empty list means "more service" should be visible. The flag is written and
                // code 6 sent only on a transition: with the flag false and a list of two entries
                // it becomes true and code 6 carries true; a second identical result returns
                // early. A null or empty list takes the hide path the same way.
                if (listThirdIntegrationInfo != null && listThirdIntegrationInfo.size() > 0) {
                    if (CacheUtils.getBoolean("common_personal_more_service_is_visiable", false)) {
                        return;
                    }
                    CacheUtils.set("common_personal_more_service_is_visiable", true);
                    PersonalCenterModel.this.resultSuccess(6, true);
                } else {
                    if (!CacheUtils.getBoolean("common_personal_more_service_is_visiable", false)) {
                        return;
                    }
                    CacheUtils.set("common_personal_more_service_is_visiable", false);
                    PersonalCenterModel.this.resultSuccess(6, false);
                }
            }

            // On failure the visibility flag keeps its last cached value.
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> o, String s) {
            }
        });
    }

    /**
     * Fires three parallel requests; each writes cache keys that fillMenuBean reads later, and
     * their results can arrive in any order.
     */
    @Override
    public void loadMessageStatus() {
        personalBusiness.getTabHasNew(new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean has, String s) {
                // Expects a non-null Boolean; unboxing null would throw NullPointerException. The
                // value is cached before code 16 is posted, so a handler that rebuilds menus sees
                // the new value.
                CacheUtils.set("personal_tab_has_new", has.booleanValue());
                PersonalCenterModel.this.resultSuccess(16, has);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                AppLog.e("PersonalCenterModel", businessResponse.getErrorMsg() + businessResponse.getErrorMsg());
            }
        });

        messageApi.queryHasNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {
                if (messageHasNew != null) {
                    // The summary flag is the OR of the three kinds, but each kind is cached
                    // separately so fillMenuBean can recompute the message-center red dot. A null
                    // result caches nothing and posts nothing.
                    boolean has = messageHasNew.isAlarm() || messageHasNew.isFamily() || messageHasNew.isNotification();
                    CacheUtils.set("message_alarm_has_new", messageHasNew.isAlarm());
                    CacheUtils.set("message_family_has_new", messageHasNew.isFamily());
                    CacheUtils.set("message_notification_has_new", messageHasNew.isNotification());
                    PersonalCenterModel.this.resultSuccess(17, has);
                }
            }


            @Override
            public void onFailure(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {

            }
        });

        feedbackBusiness.getFeedbackNewCount(new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // The count is parsed from the raw result string rather than taken from the
                // Boolean parameter. With "3" and the cached flag false, the flag becomes true and
                // code 17 is posted; with "0" and the flag true, it is cleared and code 17 is
                // posted; a repeated state posts nothing. A non-numeric result throws
                // NumberFormatException, which is swallowed, leaving the flag unchanged.
                if (!TextUtils.isEmpty(businessResponse.getResult())) {
                    try {
                        int feedbackCount = Integer.parseInt(businessResponse.getResult());
                        if (feedbackCount > 0 && !CacheUtils.getBoolean("message_feedback_new", false)) {
                            CacheUtils.set("message_feedback_new", true);
                            PersonalCenterModel.this.resultSuccess(17, true);
                        } else if (feedbackCount == 0 && CacheUtils.getBoolean("message_feedback_new", false)) {
                            CacheUtils.set("message_feedback_new", false);
                            PersonalCenterModel.this.resultSuccess(17, true);
                        }
                    } catch (Exception e) {

                    }
                }
            }


            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {

            }
        });
    }

    /**
     * Returns an empty string, not null, when no user is signed in.
     */
    @Override
    public String getNickName() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }
        return user.getNickName();
    }

    /**
     * Groups keep a fixed order: family, then the general items, then settings. Any group may be
     * empty when its link is hidden.
     */
    @Override
    public ArrayList<MenuBean> getMenus() {
        List<List<IMenuBean>> listMenusList = new ArrayList<>();
        //家庭管理菜单列表
        List<IMenuBean> listMenu = buildFamilyMenu();
        listMenusList.add(listMenu);
        //消息中心、帮助与反馈等
        List<IMenuBean> listMenuBeans = buildMenuItems();
        listMenusList.add(listMenuBeans);
        //设置列表
        listMenuBeans = buildSettingMenu();
        listMenusList.add(listMenuBeans);
        // Passes this model to MenuUtils, so the fillMenuBean of this class is available during
        // the conversion.
        ArrayList<MenuBean> mMenuList = MenuUtils.changeToMenuBeans(listMenusList, this);
        return mMenuList;

    }

    /**
     * Later steps override earlier ones. A message-center item carries both the icon
     * "personal_icon_big_message" and the tag "message_center", so its red dot is first set from
     * KeyValueStore2 and then replaced by the OR of the three cached message flags.
     */
    @Override
    public void fillMenuBean(MenuBean bean, IMenuBean item) {
        if (TextUtils.equals("personal_me_verify", item.getIcon())) {
            bean.setEventName("event_profile_phone");
        }

        // Switching on a null String throws NullPointerException; every item built in this class
        // sets a click value, and unknown values such as "order" leave the event name untouched.
        switch (item.getClick()) {
            case "family":
                bean.setEventName("12CcnbbvnPSaJjkkhgLba");
                break;
            case "message":
                bean.setEventName("4OvyEdiLK9KUNq1AQiHZM");
                break;
            case "help_center":
                bean.setEventName("3d3afeb5377d0eb737f1bbb164f76ec4");
                break;
            case "scan":
                bean.setEventName("5f41264617d4e0abbe955c91be405b15");
                break;
            case "more_service":
                bean.setEventName("4VzodLLDpFRLVXFuMflAJ");
                bean.setEventName("4Hvstmb44rDapaK1nprXT");
                break;
            case "setting":
                bean.setEventName("4Hvstmb44rDapaK1nprXT");
                break;
        }

        if ("personal_icon_big_message".equals(item.getIcon())) {
            bean.setNeedShowRedDot(KeyValueStore2.getBoolean2("message_has_new"));
        }

        // Only items tagged "taste" enter this block; their event name replaces any set by the
        // click switch above.
        if (!TextUtils.isEmpty(item.getTag()) && item.getTag().equals("taste")) {
            switch (item.getTag()) {
                case "taste":
                    bean.setEventName("event_experience_in_person_center");
                    break;
                case "scan":
                    bean.setEventName("event_scan_enter");
                    break;
            }
        }
        if ("message_center".equals(item.getTag())) {
            bean.setNeedShowRedDot(CacheUtils.getBoolean("message_alarm_has_new", false) || CacheUtils.getBoolean("message_family_has_new", false)
                    || CacheUtils.getBoolean("message_notification_has_new", false));
        }

        // The help-center dot mirrors the feedback flag that loadMessageStatus keeps in the cache.
        if ("personal_icon_big_help_center".equals(item.getIcon())) {
            bean.setNeedShowRedDot(CacheUtils.getBoolean("message_feedback_new", false));
        }


    }

    /**
     * Returns an empty list when the link for "family_manager" is not shown; otherwise it returns
     * one item whose target comes from the link.
     */
    private List<IMenuBean> buildFamilyMenu() {
        List<IMenuBean> listMenuBeans = new ArrayList<>();
        LinkBean linkBean = LinkManager.getLink("family_manager", UrlBuilder.buildUrl("family_manage"));
        if (linkBean.isShow()) {
            IMenuBean iMenuBean = new IMenuBean();
            iMenuBean.setTitle(ServiceLocator.getAppContext().getString(R.string.family_manage));
            iMenuBean.setClick("family");
            iMenuBean.setIcon("personal_icon_big_family");
            iMenuBean.setIconResId(R.drawable.personal_icon_family);
            iMenuBean.setBigIconResId(R.drawable.personal_icon_big_family);
            iMenuBean.setTarget(linkBean.getLink());
            iMenuBean.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
            listMenuBeans.add(iMenuBean);
        }
        return listMenuBeans;
    }

    /**
     * Items are appended in a fixed order: message center, help center, mall orders, scan, FAQ,
     * more services, feedback. Each item is added only when its condition holds, so the list can
     * be empty.
     */
    public List<IMenuBean> buildMenuItems() {
        Context context = ServiceLocator.getAppContext();
        boolean mIsAboutMenuFaqNeed = context.getResources().getBoolean(R.bool.is_about_menu_faq_need);
        boolean isScanSupport = context.getResources().getBoolean(R.bool.is_scan_support);
        context.getResources().getBoolean(R.bool.is_mall_support_self);

        List<IMenuBean> tempList = new ArrayList<>();

        LinkBean linkBean = LinkManager.getLink("message_center", UrlBuilder.buildUrl("messageCenter"));
        if (linkBean.isShow()) {
            IMenuBean messageCenter = new IMenuBean();
            messageCenter.setTitle(context.getString(R.string.message_center));
            messageCenter.setIcon("personal_icon_big_message");
            messageCenter.setClick("message");
            messageCenter.setTag("message_center");
            messageCenter.setIconResId(R.drawable.personal_icon_message);
            messageCenter.setBigIconResId(R.drawable.personal_icon_big_message);
            messageCenter.setTarget(linkBean.getLink());
            messageCenter.setItemContentDesc(context.getString(R.string.auto_test_me_info));
            tempList.add(messageCenter);
        }

        // Help center is offered only from API 21 onward, while the FAQ and feedback entries below
        // require a lower API level, so a device gets one set or the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinkBean link = LinkManager.getLink("help_center", UrlBuilder.buildUrl("helpCenter"));
            if (link.isShow()) {
                IMenuBean helpAndFeedback = new IMenuBean();
                helpAndFeedback.setTitle(context.getString(R.string.help_center));
                helpAndFeedback.setClick("help_center");
                helpAndFeedback.setIconResId(R.drawable.personal_icon_helpcenter);
                helpAndFeedback.setIcon("personal_icon_big_help_center");
                helpAndFeedback.setTarget(link.getLink());
                helpAndFeedback.setBigIconResId(R.drawable.personal_icon_big_help_center);
                helpAndFeedback.setItemContentDesc(context.getString(R.string.auto_test_me_help));
                tempList.add(helpAndFeedback);
            }
        }

        TuyaMallService mallService =
                (TuyaMallService) ServiceLocator.getService(TuyaMallService.class.getName());
        // The order entry needs a registered mall service that reports mall support and a
        // non-empty user-center URL; it has no icon name, so fillMenuBean gives it no red dot.
        if (mallService != null && mallService.isSupportMall() && !TextUtils.isEmpty(mallService.getMallUserCenterUrl())) {
            IMenuBean userCenter = new IMenuBean();
            userCenter.setTitle(context.getString(R.string.ty_profile_myorder));
            userCenter.setClick("order");
            userCenter.setIconResId(R.drawable.personal_icon_mall);
            userCenter.setTarget(mallService.getMallUserCenterUrl());
            tempList.add(userCenter);
        }
        if (isScanSupport) {
            LinkBean link = LinkManager.getLink("scan", UrlBuilder.buildUrl("scan?extra_source_from=1"));
            if (link.isShow()) {
                IMenuBean personFeedback = new IMenuBean();
                personFeedback.setTitle(context.getString(R.string.ty_profile_scan));
                personFeedback.setClick("scan");
                personFeedback.setIcon("personal_icon_big_scan");
                personFeedback.setIconResId(R.drawable.personal_icon_big_scan);
                personFeedback.setBigIconResId(R.drawable.personal_icon_big_scan);
                personFeedback.setTag("scan");
                personFeedback.setTarget(link.getLink());
                personFeedback.setItemContentDesc(context.getString(R.string.auto_test_me_scan));
                tempList.add(personFeedback);
            }
        }
        // Needs the resource flag and an API level below 21; the target is the FAQ URL cached by
        // loadCommonConfig, or an empty string before that value has been stored.
        if (mIsAboutMenuFaqNeed && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean mFeedbackAndFeedback = new IMenuBean();
            mFeedbackAndFeedback.setTitle(ServiceLocator.getAppContext().getString(R.string.feedback_faq));
            mFeedbackAndFeedback.setClick("1");
            mFeedbackAndFeedback.setIcon("ty_about_help");
            mFeedbackAndFeedback.setIconResId(R.drawable.personal_icon_helpcenter);
            mFeedbackAndFeedback.setNeedToken("0");
            String saveStringClick = CacheUtils.getString("common_config_faq");
            saveStringClick = TextUtils.isEmpty(saveStringClick) ? "" : saveStringClick;
            mFeedbackAndFeedback.setTarget(saveStringClick);
            mFeedbackAndFeedback.setItemContentDesc(context.getString(R.string.auto_test_me_problem));
            tempList.add(mFeedbackAndFeedback);
        }

        // Reads the flag that loadCommonConfig stores; on a first run the request may still be
        // pending, and code 6 is posted once the flag changes.
        if (CacheUtils.getBoolean("common_personal_more_service_is_visiable")) {
            LinkBean link = LinkManager.getLink("more_service", UrlBuilder.buildUrl("more_service"));
            if (link.isShow()) {
                IMenuBean personFeedback = new IMenuBean();
                personFeedback.setTitle(context.getString(R.string.personal_more_services));
                personFeedback.setClick("more_service");
                personFeedback.setIconResId(R.drawable.personal_icon_moreserve);
                personFeedback.setTarget(link.getLink());
                personFeedback.setItemContentDesc(context.getString(R.string.auto_test_me_more));
                tempList.add(personFeedback);
            }
        }

        // The feedback entry's target is built locally rather than looked up through LinkManager,
        // so no link can hide it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean mFeedbackAndFeedback = new IMenuBean();
            mFeedbackAndFeedback.setTitle(context.getString(R.string.menu_title_feed_back));
            mFeedbackAndFeedback.setClick("feedback");
            mFeedbackAndFeedback.setIconResId(R.drawable.personal_icon_helpcenter);
            mFeedbackAndFeedback.setIcon("ty_feedback_icon");
            mFeedbackAndFeedback.setTarget(UrlBuilder.buildUrl("helpAndFeedBack"));
            mFeedbackAndFeedback.setItemContentDesc(context.getString(R.string.auto_test_me_feedback));
            tempList.add(mFeedbackAndFeedback);
        }


        return tempList;
    }

    /**
     * Static, so the settings group can be built without a model instance; it returns an empty
     * list when the "setting" link is hidden.
     */
    public static List<IMenuBean> buildSettingMenu() {
        List<IMenuBean> listMenuBeans = new ArrayList<>();
        LinkBean link = LinkManager.getLink("setting", UrlBuilder.buildUrl("setting"));
        if (link.isShow()) {
            IMenuBean iMenuBean = new IMenuBean();
            iMenuBean.setTitle(ServiceLocator.getAppContext().getString(R.string.activity_title_setting));
            iMenuBean.setClick("setting");
            iMenuBean.setIconResId(R.drawable.personal_icon_setting);
            iMenuBean.setTarget(link.getLink());
            iMenuBean.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_set));
            listMenuBeans.add(iMenuBean);
        }
        return listMenuBeans;
    }


    /**
     * Releases the helpers created in the constructor; responses that arrive later may still post
     * codes through resultSuccess.
     */
    @Override
    public void onDestroy() {
        personalBusiness.onDestroy();
        personalCache.onDestroy();
        feedbackBusiness.onDestroy();
    }
}

/*
 * Backs the personal center screen. It loads the menu list from the model, pushes it to the view,
 * reloads it on model messages and event-bus events, and routes menu taps to analytics and scheme
 * navigation. The constructor sets itself on the view and registers with the SDK event bus, and
 * onDestroy unregisters, so the two must pair. menuList is shared state: loadMenus replaces it,
 * updateFeedbackUrl edits its entries in place, and onMenuItemClick reads it by position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.activity.PersonalInfoActivity;
import com.tuya.smart.personal.base.activity.SettingActivity;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuya.smart.personal.ui.base.event.PersonalUpdateMenuListEvent;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.MenuBean;
import com.tuyasmart.stencil.event.PersonalInfoEvent;

import java.util.ArrayList;

public class PersonCenterPresenter extends BasePresenter implements PersonCenterControllerContract.Presenter, PersonalUpdateMenuListEvent, PersonalInfoEvent {

    private final Context context;
    private final PersonCenterControllerContract.View view;
    private final IPersonalCenterModel model;
    /**
     * Null until loadMenus first runs; before then, taps are ignored and feedback URL updates do
     * nothing.
     */
    private ArrayList<MenuBean> menuList;

    public PersonCenterPresenter(Context context, PersonCenterControllerContract.View view) {
        this.context = context;
        this.view = view;
        model = new PersonalCenterModel(context, mHandler);
        this.view.setPresenter(this);
        // Registration is what delivers the onEvent methods below; it is undone in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void openSettings() {
        ActivityNavigator.startActivityByClass((Activity) context, SettingActivity.class, 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes are sent by the personal center model
        switch (msg.what) {
            // Codes 17, 6 and 7 all lead to the same full menu reload.
            case 17:
                loadMenus();
                break;
            case 6:
                loadMenus();
                break;
            case 7:
                loadMenus();
                break;

            case 16:
                // The Result payload is a Boolean login flag; it is re-posted on the bus as a
                // LoginStatusEvent before the menus reload.
                boolean isLogin = (Boolean) ((Result) msg.obj).getObj();
                LoginStatusEvent event = new LoginStatusEvent(isLogin);
                TuyaSdk.getEventBus().post(event);
                loadMenus();
                break;
            case 4:
                // The payload here is the new feedback target string.
                String address = (String) ((Result) msg.obj).getObj();
                updateFeedbackUrl(address);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Rows are found by comparing their title with the localized feedback_faq string, and both the
     * data target and the uri of each match are set to target. The view is redrawn only when the
     * list is non-empty.
     */
    public void updateFeedbackUrl(String target) {
        if (menuList != null && menuList.size() > 0) {
            for (MenuBean bean : menuList) {
                if (TextUtils.equals(bean.getTitle(), ServiceLocator.getContext().getString(R.string.feedback_faq))) {
                    bean.getData().setTarget(target);
                    bean.setUri(target);
                }
            }
            view.updateViewWithAdapter(menuList);
        }
    }

    @Override
    public ArrayList<MenuBean> loadMenus() {
        menuList = model.getMenus();
        view.updateViewWithAdapter(menuList);
        return menuList;
    }


    @Override
    public void onMenuItemClick(int position) {
        if (menuList == null) {
            return;
        }
        // position must be inside menuList's bounds; divider rows and null entries are ignored.
        MenuBean bean = menuList.get(position);
        if (bean != null && !bean.isDivider()) {
            String eventName = bean.getEventName();
            if (!TextUtils.isEmpty(eventName)) {
                // Names starting with "event_" go to AnalyticsHelper with the context, and any
                // other non-empty name goes to EventTracker.
                if (eventName.startsWith("event_")) {
                    AnalyticsHelper.trackEvent(context, eventName);
                } else {
                    EventTracker.track(eventName);
                }
            }
            // Clears the red dot only on the bean; the view is not redrawn here.
            if (bean.isNeedShowRedDot()) {
                bean.setNeedShowRedDot(false);
            }
            String target = bean.getUri();
            // The verify row ignores its own uri: a user without a mobile number goes to
            // "bind_cellphone", and one with a number goes to "bind_cellphone_change".
            if (!TextUtils.isEmpty(bean.getIcon()) && bean.getIcon().equals("personal_me_verify")) {
                String mobile = TuyaHomeSdk.getUserInstance().getUser().getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    target = UrlBuilder.buildUrl("bind_cellphone");
                } else {
                    target = UrlBuilder.buildUrl("bind_cellphone_change");
                }

            }
            // An empty target, from the bean or the verify branch, means the tap opens nothing.
            if (!TextUtils.isEmpty(target)) {
                SchemeNavigator.openScheme(context, target);
            }
        }
    }

    @Override
    public void openPersonalInfo() {
        ActivityNavigator.startActivityByClass((Activity) context, PersonalInfoActivity.class, 0, false);
        EventTracker.track("4ZQYrYdB3lxXsCuPYWpyg");
    }


    @Override
    public void onEvent(SceneListRefreshEvent event) {
        // Refreshes the nickname and head picture from the model when this event arrives.
        view.setNickName(model.getNickName());
        view.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus pairs with the constructor's registration.
        TuyaSdk.getEventBus().unregister(this);
        model.onDestroy();
    }

    @Override
    public void onEvent(RefreshMenuEvent event) {
        loadMenus();
    }

    public void onEvent(MessageStatusEvent event) {
        // Asks the model to reload message status; any result comes back through mHandler.
        model.loadMessageStatus();
    }
}

/*
 * Routes home-page actions to other screens. Most methods build a scheme request from the held
 * activity with a target name, add any bundle extras or params, and open it; some then send a stat
 * event with a fixed key. User tips are the exception: they start UserTipsActivity through
 * ActivityNavigator with the notice fields as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.homepage.activity.UserTipsActivity;
import com.tuya.smart.homepage.bean.NoticeMsgBean;
import com.tuya.smart.homepage.presenter.IRouterPresenter;

public class HomeRouterPresenter implements IRouterPresenter {
    private Activity activity;

    public HomeRouterPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void gotoSpeech() {
        // The stat event is sent after the scheme is opened, once per call.
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "speech"));
        StatUtils2.sendStatEvent("44roGFQqs6YEKgldNr01u");
    }

    @Override
    public void gotoUserTips(NoticeMsgBean msgBean) {
        // A null notice does nothing.
        if (msgBean != null) {
            String title = msgBean.getTitle();
            String content = msgBean.getContent();
            String buttonText = msgBean.getButtonText();
            long id = msgBean.getId();
            int type = msgBean.getType();
            Intent intent = new Intent(activity, UserTipsActivity.class);
            intent.putExtra("notice title", title);
            // The notice content is passed under the "Uri" key.
            intent.putExtra("Uri", content);
            intent.putExtra("notice button text", buttonText);
            intent.putExtra("notice id", id);
            intent.putExtra("notice type", type);
            ActivityNavigator.startActivity(activity, intent, 3, false);
        }
    }

    @Override
    public void gotoShareFriend(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("receive share type", 1000);
        // The home id is added only when it is positive, so 0 or a negative id opens the friend
        // screen without one.
        if (homeId > 0) {
            bundle.putLong("homeId", homeId);
        }
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "friend").putExtras(bundle));
    }

    @Override
    public void gotoConfigDevice() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "config_device"));
        StatUtils2.sendStatEvent("4TJGW9Cbq4CEQfEsUNi1M");
    }

    @Override
    public void gotoNetDiagnosis() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "netdiagnosis_home"));
    }

    @Override
    public void gotoRoomManage() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "room_manage"));
        StatUtils2.sendStatEvent("4rOyhkMP5rJkl9SgraBRw");
    }

    @Override
    public void gotoNoFamily(boolean whenFamilyRemove) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("whenFamilyRemove", whenFamilyRemove);
        // The flag goes in the bundle, while the "no_family" action goes as a request param.
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "familyAction").putExtras(bundle).addParam("action", "no_family"));
    }

    @Override
    public void refreshMesh() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "meshAction").addParam("action", "meshRefresh"));
    }

    @Override
    public void gotoFamilyDevices(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "family_devices").putExtras(bundle));
    }

    @Override
    public void gotoPersonalInfo() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "personal_info"));
    }

    @Override
    public void gotoFamilyManage() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "family_manage"));
    }

    @Override
    public void gotoFamilyDetail(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        // Uses the same "family_manage" target as gotoFamilyManage, told apart only by the homeId
        // extra.
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "family_manage").putExtras(bundle));
    }
}

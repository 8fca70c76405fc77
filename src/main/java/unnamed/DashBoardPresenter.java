/*
 * Drives the home dashboard card: from the current home's coordinates it decides whether to show a
 * greeting tip or to request device readings and weather, and passes the results to the view. The
 * two models it builds share this presenter's handler, so their results come back as messages to
 * handleMessage, keyed by what. Two more inputs feed new data in: the family-detail observer
 * attached by initFamilyService, and DashBoardResult events from the bus. onDestroy undoes the bus
 * registration and the observer, so it pairs with the constructor and initFamilyService.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.dashboard.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.dashboard.activity.DeviceDetailsActivity;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;
import java.util.Calendar;

public class DashBoardPresenter extends BasePresenter implements UpdateEvent {

    private final Activity activity;
    private final IDashBoardView dashBoardView;
    private DeviceDetailsModel deviceDetailsModel;
    private WeatherModel weatherModel;
    private AbsFamilyService familyService;

    /**
     * Each time family details arrive, reloads that home with types 10 and no decode set; it is
     * attached only when initFamilyService finds a service.
     */
    OnFamilyDetailObserver familyDetailObserver = new OnFamilyDetailObserver() {
        @Override
        public void onFamilyDetail(HomeBean homeBean) {
            L.i("DashBoardPresenter", "onGetCurrentFamilyDetail ");
            loadHomeInfo(homeBean.getHomeId(), 10, null);
        }
    };


    public DashBoardPresenter(Activity activity, IDashBoardView dashBoardView) {
        this.activity = activity;
        this.dashBoardView = dashBoardView;
        deviceDetailsModel = new DeviceDetailsModel(activity, mHandler);
        weatherModel = new WeatherModel(activity, mHandler);
        // This registration is what lets onEventMainThread receive posts; onDestroy undoes it.
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * 跳转到详情页面
     */
    public void openDeviceDetails() {
        ActivityNavigator.startActivityByClass(activity, DeviceDetailsActivity.class, 0, false);
        StatUtils.recordEvent("49jzyd5q6gNluU4TMNWfZ");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1 and 2 match WeatherModel's success and failure; 101 and 201 carry dashboard data
        // or its failure. Every message, handled or not, is also passed to the base class.
        switch (msg.what) {
            case 1:
                WeatherBean weatherBean = (WeatherBean) ((Result) msg.obj).getObj();
                dashBoardView.showWeather(weatherBean);
                break;
            case 101:
                try {
                    // The result object is turned into a string and parsed as a JSON array of
                    // DashBoardBean; if parsing or the cast fails, the trace is printed and the
                    // view is left unchanged.
                    ArrayList<DashBoardBean> jsonObject = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);
                    dashBoardView.updateDashboardView(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                dashBoardView.onWeatherLoadFailed();
                break;
            case 201:
                dashBoardView.onDashBoardLoadFailed();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void loadDashBoard(long gid, int types, JSONObject decodeSet) {
        deviceDetailsModel.fetchDashBoard(gid, types, decodeSet);
    }

    /**
     * 主页天气的实时加载
     */
    public void loadWeather(double longitude, double latitude) {
        weatherModel.requestWeather(longitude, latitude);
    }

    /**
     * 展示默认日期天气 图片提示
     */
    public void showDefaultTip() {
        HomeTipBean tipBean = new HomeTipBean();
        tipBean.setTimeText(TimeUtils2.formatTime());
        tipBean.setGreetText(TimeUtils2.formatGreeting(activity, Calendar.getInstance()));
        if (DaytimeUtils.isDaytime(activity)) {
            tipBean.setImageId(R.drawable.homepage_dashboard_sunlight);
        } else {
            tipBean.setImageId(R.drawable.homepage_dashboard_night);
        }
        dashBoardView.showHomeTip(tipBean);
    }

    @Override
    public void onDestroy() {
        // Both models are destroyed before the bus and the observer are released; the observer is
        // unregistered only when initFamilyService found a service.
        super.onDestroy();
        deviceDetailsModel.onDestroy();
        weatherModel.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        if (null != familyService) {
            familyService.unregisterFamilyDetailObserver(familyDetailObserver);
        }
    }

    @Override
    public void onEventMainThread(DashBoardResult dashBoardResult) {
        // Only results tagged 1003 are taken, which is the tag DeviceInfoSortPresenter uses when
        // it posts fresh or re-sorted lists; other totals are ignored.
        if (dashBoardResult.getTotal() == 1003) {
            dashBoardView.updateDashboardView(dashBoardResult.getItems());
        }
    }

    public void initFamilyService() {
        // Looked up by class name; if no service is registered, the field stays null, so no
        // observer is attached and editHomeLocation does nothing.
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (null != familyService) {
            familyService.registerFamilyDetailObserver(familyDetailObserver);
        }
    }

    /**
     * 通过判断家庭的经纬度 来判断加载不同界面
     */
    public void loadHomeInfo(long gid, int types, JSONObject decodeSet) {
        L.i("DashBoardPresenter", "gid :" + gid);
        // An id of 0 returns here with no view update at all.
        if (gid == 0) {
            return;
        }

        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(gid).getHomeBean();
        if (null != homeBean) {
            L.i("DashBoardPresenter", "cache  checkoutHomeInfo homebean name:" + homeBean.getName() + " location  :" + homeBean.getLat() + " " + homeBean.getLon());
            // A coordinate of exactly 0 on either axis counts as no location: lat 30.2 with lon 0
            // shows the default tip and requests neither dashboard nor weather.
            if (homeBean.getLon() == 0 || homeBean.getLat() == 0) {
                showDefaultTip();
            } else {
                loadDashBoard(gid, types, decodeSet);
                loadWeather(homeBean.getLon(), homeBean.getLat());
            }
        } else {
            L.i("DashBoardPresenter", "homebean = null");
        }
    }

    /**
     * 编辑家庭位置
     */
    public void editHomeLocation(Activity activity) {
        if (null != familyService) {
            long gid = familyService.getCurrentHomeId();
            if (gid == 0) {
                return;
            }
            // The admin check reads the family manager's current family, not the gid above;
            // non-admins only get a notice dialog with a null listener.
            if (!FamilyManager.getInstance().getCurrentFamily().getHomeBean().isAdmin()) {
                FamilyDialogUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.ty_member_not_operate),
                        activity.getResources().getString(R.string.ty_contact_manager),
                        (FamilyDialogUtils.ConfirmAndCancelListener) null);
            } else {
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(gid).getHomeBean();
                // Admins are sent through the family_location_setting scheme with the home name,
                // the id and a location flag in the extras.
                SchemeRequest request = new SchemeRequest(activity, "family_location_setting");
                Bundle bundle = new Bundle();
                bundle.putString("familyName", homeBean.getName());
                bundle.putLong("homeId", gid);
                bundle.putBoolean("is_family_location", true);
                request.putExtras(bundle);
                SchemeNavigator.openScheme(request);
            }
        }
    }
}

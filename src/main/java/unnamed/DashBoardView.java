/*
 * Inflates the dashboard card and shows either a set-location tip or weather with up to three
 * device readings, acting as the view for DashBoardPresenter. createView must run first, because
 * it builds the presenter, looks up every view and creates the list and adapter that later calls
 * rely on. refreshDashBoard clears the load flags and asks the presenter to reload; results then
 * arrive through showHomeTip, showWeather, updateDashboardView and the two failure callbacks. The
 * card becomes visible once both weather and readings have loaded, or when the tip is shown, and
 * either failure hides it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.dashboard.adapter.DashBoardRcyAdapter;
import com.tuya.smart.dashboard.adapter.FlowLayoutManager;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.view.IDashBoardView;
import com.tuya.smart.dashboard.view.classic.R;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.home.HomeTipBean;

import java.util.ArrayList;

public class DashBoardView implements View.OnClickListener, IDashBoardView {
    private final Activity activity;
    private DashBoardPresenter presenter;
    private View rootView;
    private RecyclerView recyclerView;
    private DashBoardRcyAdapter dashBoardAdapter;
    private ArrayList<DashBoardBean> dashBoardBeans = null;
    /**
     * These flags and isLocationHidden are static, so every DashBoardView instance shares them and
     * they outlive any one instance.
     */
    private static boolean isDashBoardLoaded = false;
    private static boolean isWeatherLoaded = false;

    private TextView welcomeText;
    private TextView locationText;
    private RelativeLayout dashBoardContainer;
    private RelativeLayout recyclerContainer;
    private SimpleDraweeView dayNightIcon;

    private static boolean isLocationHidden = false;

    public DashBoardView(Activity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachType) {
        rootView = inflater.inflate(R.layout.homepage_layout_dashboard, container,
                attachType);
        initPresenter();
        initViews();
        return rootView;
    }

    @Override
    public void updateDashboardView(ArrayList<DashBoardBean> tuyaDashBoardBeans) {
        // A null list changes nothing, not even the items already shown.
        if (tuyaDashBoardBeans == null) {
            L.e("DashBoardManager", "updateDashboardView  beans = null");
            return;
        }

        // 清洗数据，剔除无效数据,value=="--"
        ArrayList<DashBoardBean> dashBoardBeanList = new ArrayList<>();
        for (DashBoardBean db : tuyaDashBoardBeans) {
            if (!db.getValue().equals("--")) {
                dashBoardBeanList.add(db);
            }
        }
        // 历史数据原始内容清空，用清洗后的数据填充
        dashBoardBeans.clear();
        dashBoardAdapter.notifyDataSetChanged();
        if (dashBoardBeanList.isEmpty()) {
            return;
        }
        // 移除超过3个外的item
        if (dashBoardBeanList.size() > 3) {
            // Keeps the first three valid readings: from five inputs where the second is "--",
            // items one, three and four are kept.
            dashBoardBeanList.subList(3, dashBoardBeanList.size()).clear();
        }
        dashBoardBeans.addAll(dashBoardBeanList);

        dashBoardAdapter.setData(dashBoardBeans);
        isDashBoardLoaded = true;
        L.i("DashBoardManager", "update dashboard：GET_WEATHER_OK：" +
                isWeatherLoaded + "   GET_DASHBOARD_OK：" + isDashBoardLoaded);
        // The card is shown only when both loads succeeded and hidden only when neither did; with
        // just one loaded, its visibility is left as it is.
        if (isWeatherLoaded && isDashBoardLoaded) {
            ViewUtils2.show(dashBoardContainer);
        } else if (!isWeatherLoaded && !isDashBoardLoaded) {
            ViewUtils2.hide(dashBoardContainer);
        }
    }

    private void initPresenter() {
        presenter = new DashBoardPresenter(activity, this);
    }

    private void initViews() {
        // 天气视图
        dashBoardContainer = (RelativeLayout) rootView.findViewById(R.id.fl_dashboard);
        // Starts hidden; showHomeTip, or both loads succeeding, makes it visible.
        dashBoardContainer.setOnClickListener(this);
        dashBoardContainer.setVisibility(View.GONE);

        // 天气提醒文字
        welcomeText = (TextView) rootView.findViewById(R.id.tv_welcom);
        locationText = (TextView) rootView.findViewById(R.id.tv_set_home_location);
        locationText.setOnClickListener(this);

        // 天气图片
        dayNightIcon = rootView.findViewById(R.id.iv_day_night);

        //设备状态信息
        recyclerView = rootView.findViewById(R.id.rv_deviceinfo_dashboard);
        recyclerContainer = rootView.findViewById(R.id.rl_recycler);
        // 1.设置recyclelrView的布局管理器
        FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager();
        mFlowLayoutManager.setAutoMeasure(false);
        recyclerView.setLayoutManager(mFlowLayoutManager);
        // Puts 30 dp of spacing between items, converted to pixels for this activity.
        recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils2.dpToPx(activity, 30)));
        // 2.设置适配器相关
        dashBoardBeans = new ArrayList<>();
        dashBoardAdapter = new DashBoardRcyAdapter(activity);
        dashBoardAdapter.setOnRecyclerViewListener(new DashBoardRcyAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every item click opens the same details screen; the position is not used.
                presenter.openDeviceDetails();
            }
        });
        // The family service is hooked up right after this, so callbacks that reach showHomeTip or
        // updateDashboardView find every view and the adapter already set.
        recyclerView.setAdapter(dashBoardAdapter);
        // 家庭数据
        presenter.initFamilyService();
    }

    public void destroy() {
        presenter.onDestroy();
    }

    @Override
    public void showHomeTip(HomeTipBean tipBean) {
        // Passing true hides the readings and marks the location prompt as showing, which sends
        // later clicks to location editing.
        setLocationVisible(true);
        dayNightIcon.setImageResource(tipBean.getImageId());
        welcomeText.setText(R.string.dashboard_welcome_home);
        locationText.setText(R.string.dashboard_not_have_location);
        welcomeText.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.VISIBLE);
        welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        // 设置右位置的箭头
        Drawable dr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activity.getDrawable(R.drawable.homepage_dashboard_arrow) :
                activity.getResources().getDrawable(R.drawable.homepage_dashboard_arrow);
        locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        locationText.setVisibility(View.VISIBLE);
        // Unlike the loaded path, the tip shows the card at once without checking the load flags.
        dashBoardContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeather(WeatherBean weatherBean) {
        if (weatherBean == null) {
            return;
        }
        // Hiding the prompt marks the card as showing weather, so later clicks open device details
        // instead.
        setLocationVisible(false);
        welcomeText.setText(weatherBean.getCondition());
        welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        // 隐藏位置的箭头
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            locationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        locationText.setVisibility(View.GONE);
        dayNightIcon.setImageURI(weatherBean.getIconUrl());

        isWeatherLoaded = true;
        if (isWeatherLoaded && isDashBoardLoaded) {
            ViewUtils2.show(dashBoardContainer);
        } else if (!isWeatherLoaded && !isDashBoardLoaded) {
            ViewUtils2.hide(dashBoardContainer);
        }
    }

    @Override
    public void onWeatherLoadFailed() {
        // Either failure hides the card even if the other load succeeded; the null check covers a
        // call made before createView.
        isWeatherLoaded = false;
        if (null != dashBoardContainer) {
            ViewUtils2.hide(dashBoardContainer);
        }
    }

    @Override
    public void onDashBoardLoadFailed() {
        isDashBoardLoaded = false;
        if (null != dashBoardContainer) {
            ViewUtils2.hide(dashBoardContainer);
        }
    }

    public void refreshDashBoard(long gid, int types, JSONObject decodeSet) {
        // Both flags are cleared before reloading, so the card reappears only once both fresh
        // results arrive, or at once when the home has no location and the tip is shown.
        isWeatherLoaded = false;
        isDashBoardLoaded = false;
        presenter.loadHomeInfo(gid, types, decodeSet);
    }

    /**
     * The parameter means the location prompt is shown: true hides the readings container and
     * clears isLocationHidden; false shows it and sets the flag.
     */
    private void setLocationVisible(boolean done) {
        if (done) {
            ViewUtils2.hide(recyclerContainer);
            isLocationHidden = false;
        } else {
            ViewUtils2.show(recyclerContainer);
            isLocationHidden = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_dashboard || v.getId() == R.id.tv_set_home_location) {
            // While the prompt is showing, taps on the card or the prompt open location editing;
            // otherwise they open device details and log a stat event if the service exists.
            if (false == isLocationHidden) {
                presenter.editHomeLocation(activity);
            } else {
                presenter.openDeviceDetails();
                StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
                if (null != statService) {
                    statService.event("41b7b6fc7ec6a6c4ea486f1e5af55e87");
                }
            }
        }
    }
}

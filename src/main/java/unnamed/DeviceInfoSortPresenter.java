/*
 * Presenter for the device-info sort screen. It owns sorting, device-details and weather models,
 * which all report through this presenter's handler, and it routes their messages to the sort
 * view. Fresh or re-sorted dashboard lists are also posted on the event bus as a DashBoardResult
 * tagged 1003, which is how DashBoardPresenter refreshes the home card. It is registered on the
 * bus itself but ignores every event it receives.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

public class DeviceInfoSortPresenter extends BasePresenter implements UpdateEvent {
    private IDeviceInfoSortView sortView;
    private DeviceInfoSortModel sortModel;
    private IGetDeviceDetailsModel deviceDetailsModel;
    private WeatherModel weatherModel;

    public DeviceInfoSortPresenter(Context context, IDeviceInfoSortView sortView) {
        sortModel = new DeviceInfoSortModel(context, mHandler);
        deviceDetailsModel = new DeviceDetailsModel(context, mHandler);
        this.sortView = sortView;
        TuyaSdk.getEventBus().register(this);
        weatherModel = new WeatherModel(context, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A dashboard failure shows an empty list rather than an error.
            case 201:
                sortView.showDashBoardData(new ArrayList<>());
                break;
            case 1500:
                // Lists under 1500 are only broadcast, not shown here; a parse failure prints the
                // trace and posts nothing.
                try {
                    ArrayList<DashBoardBean> dashboardList = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);
                    //发送设备数据更新事件
                    TuyaSdk.getEventBus().post(new DashBoardResult(1003, dashboardList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 302:
                sortView.onSortSaved();
                break;
            case 101:
                try {
                    // Under 101 the list both updates this screen and is broadcast, so the home
                    // card gets the same data.
                    ArrayList<DashBoardBean> dashboardList = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);

                    sortView.showDashBoardData(dashboardList);
                    //发送设备数据更新事件
                    TuyaSdk.getEventBus().post(new DashBoardResult(1003, dashboardList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 301:
                UnitBean unitBean = (UnitBean) ((Result) msg.obj).getObj();
                sortView.showUnit(unitBean);
                break;
            case 1:
                WeatherBean weatherBean = (WeatherBean) ((Result) msg.obj).getObj();
                sortView.showWeather(weatherBean);
                break;
            // Weather failures and 1501 are consumed with no effect; only unknown codes reach the
            // base class, and every handled code returns true.
            case 2:
            case 1501:
                break;
            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    public void loadDeviceDetails(long gid, int types, JSONObject decodeSet) {
        deviceDetailsModel.fetchDashBoard(gid, types, decodeSet);
    }

    /**
     * Hands the list to the sort model, whose result arrives later on the shared handler.
     */
    public void updateSortedDevices(ArrayList<DashBoardBean> tuyaDashBoardBeans) {
        sortModel.sortDevices(tuyaDashBoardBeans);
    }

    @Override
    public void onDestroy() {
        TuyaSdk.getEventBus().unregister(this);
        sortModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(DashBoardResult dashBoardResult) {
    }

    public void loadWeather(double longitude, double latitude) {
        weatherModel.requestWeather(longitude, latitude);
    }

    /**
     * Fetches readings for a single device through the same details model.
     */
    public void loadDeviceById(String devId) {
        deviceDetailsModel.fetchDeviceDashBoard(devId);
    }
}

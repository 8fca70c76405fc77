/*
 * Bridges the do-not-disturb screens to NoDisturbBusiness: each public method forwards a request,
 * and the listener that receives the reply turns it into a resultSuccess or resultError call on
 * the BaseModel, each with its own code. The listeners for the list, remove, edit, status,
 * device-list and add requests are fields built once and reused on every call. The on/off switch
 * builds a fresh listener so it can capture the requested value. Only the edit and add replies
 * report failures; for the rest a failure produces nothing but an optional toast. Every request is
 * skipped when the business object is null, and onDestroy releases it.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;
import com.tuya.smart.personal.base.bean.nodisturb.NodisturbDevicesBean;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;

import java.util.ArrayList;

public class NoDisturbModel extends BaseModel implements INoDisturbModel {

    private NoDisturbBusiness noDisturbBusiness;
    private Context context;
    /**
     * Gates every debug toast in the listeners; it starts false and nothing in this class sets it,
     * so the toasts stay off unless this value is changed.
     */
    private boolean logEnabled = false;

    public NoDisturbModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        context = ctx;
        // Created here once, so the null checks in the request methods pass for the life of the
        // model; onDestroy releases it but leaves the field set.
        initBusiness();
    }

    private void initBusiness() {
        noDisturbBusiness = new NoDisturbBusiness();
    }

    @Override
    public void onDestroy() {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.onDestroy();
        }
    }

    /**
     * Receives the alarm list and hands it, unchanged, to the handler under success code 401; a
     * failed load sends nothing beyond the optional toast.
     */
    private Business.ResultListener<ArrayList<DeviceAlarmNotDisturbVO>> refreshListListener = new Business.ResultListener<ArrayList<DeviceAlarmNotDisturbVO>>() {
        @Override
        public void onSuccess(BusinessResponse businessResponse, ArrayList<DeviceAlarmNotDisturbVO> result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "refreshList onSuccess:");
            }
            resultSuccess(401, result);
        }

        @Override
        public void onFailure(BusinessResponse businessResponse, ArrayList<DeviceAlarmNotDisturbVO> result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "refreshList onFailure");
            }
        }
    };

    @Override
    public void loadAlarmList() {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.loadAlarmList(refreshListListener);
        }
    }

    /**
     * Remove reply: success forwards the server's Boolean under code 501; failure only toasts.
     */
    private Business.ResultListener<Boolean> removeNoDisturbAlarmListener = new Business.ResultListener<Boolean>() {

        @Override
        public void onFailure(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "removeNodisturbList onFailure:");
            }
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "removeNodisturbList onSuccess:");
            }
            resultSuccess(501, result);
        }
    };

    @Override
    public void removeNoDisturbAlarm(long id) {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.removeNoDisturbAlarm(id, removeNoDisturbAlarmListener);
        }
    }

    /**
     * Edit reply: besides add, this is the only listener that reports both ways. It sends 601 with
     * the server's Boolean on success and 602 with the response's error code and message on
     * failure.
     */
    private Business.ResultListener<Boolean> editNoDisturbAlarmListener = new Business.ResultListener<Boolean>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "editNodisturbAlarm onFailure:");
            }
            resultError(602, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "editNodisturbAlarm onSuccess:");
            }
            resultSuccess(601, result);
        }
    };

    @Override
    public void editNoDisturbAlarm(long id, String startTime, String endTime, String timeZone, String devices) {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.editNoDisturbAlarm(id, startTime, endTime, timeZone, devices, editNoDisturbAlarmListener);
        }
    }

    @Override
    public void setNoDisturbEnabled(final boolean enabled) {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.setNoDisturbEnabled(enabled, new Business.ResultListener<Boolean>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean result, String apiName) {
                    if (logEnabled) {
                        ToastUtil2.showLongToast(context, "noDisturbSetting onFailure");
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean result, String apiName) {
                    if (logEnabled) {
                        ToastUtil2.showLongToast(context, "noDisturbSetting onSuccess:" + result);
                    }
                    if (result) {
                        resultSuccess(701, enabled);
                    }
                }

            });
        }
    }

    /**
     * Status reply: the server's Boolean goes out under code 101; failure only toasts.
     */
    private Business.ResultListener<Boolean> noDisturbStatusListener = new Business.ResultListener<Boolean>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbStatus onFailure");
            }
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, Boolean result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbSetting onSuccess:" + result);
            }
            resultSuccess(101, result);
        }
    };

    @Override
    public void getNoDisturbStatus() {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.getNoDisturbStatus(noDisturbStatusListener);
        }
    }

    /**
     * Device-list reply: the list goes out under code 201; failure only toasts.
     */
    private Business.ResultListener<ArrayList<NodisturbDevicesBean>> getNoDisturbDeviceListListener = new Business.ResultListener<ArrayList<NodisturbDevicesBean>>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, ArrayList<NodisturbDevicesBean> result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbDeviceList onFailure");
            }
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, ArrayList<NodisturbDevicesBean> result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbDeviceList onSuccess");
            }
            resultSuccess(201, result);
        }
    };

    @Override
    public void getNoDisturbDeviceList() {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.getNoDisturbDeviceList(getNoDisturbDeviceListListener);
        }
    }

    /**
     * Add reply: success forwards the Long returned by the server under 301; failure reports 302
     * with the response's error code and message.
     */
    private Business.ResultListener<Long> noDisturbAddAlarmListener = new Business.ResultListener<Long>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, Long result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbAddAlarm onFailure");
            }
            resultError(302, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, Long result, String apiName) {
            if (logEnabled) {
                ToastUtil2.showLongToast(context, "noDisturbAddAlarm onSuccess");
            }
            resultSuccess(301, result);
        }
    };

    @Override
    public void addNoDisturbAlarm(String start, String end, String timeZoneId, String deviceIds) {
        if (noDisturbBusiness != null) {
            noDisturbBusiness.addNoDisturbAlarm(start, end, timeZoneId, deviceIds, noDisturbAddAlarmListener);
        }
    }
}

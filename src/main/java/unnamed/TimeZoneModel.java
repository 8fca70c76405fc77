/*
 * Loads the server's time-zone list and changes the user's time zone. loadTimeZones is
 * asynchronous: the list is stored in the model and only a bare success code 2 is sent, so callers
 * read the data through getTimeZones afterwards. updateTimeZone2 goes through the home SDK user
 * instance. Only on success does it update both the model's current id and the cached user object
 * before signalling code 4.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.TimezoneeBean;
import com.tuya.smart.personal.base.model.ITimeZoneInter;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneModel extends BaseModel implements ITimeZoneInter.ITimeZoneModel {

    private TimezoneBusiness timeZoneBusiness;
    private List<TimezoneeBean> timeZones = new ArrayList<>();
    /**
     * Starts empty and changes only after a successful updateTimeZone2; it is not read from the
     * user profile here.
     */
    private String currentTimeZoneId = "";

    public TimeZoneModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
        timeZoneBusiness = new TimezoneBusiness();
    }

    private Business.ResultListener<ArrayList<TimezoneeBean>> timeZoneListener =
            new Business.ResultListener<ArrayList<TimezoneeBean>>() {
                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeen, String s) {
                    // The new list replaces the old one wholesale; a null list is tolerated by
                    // getTimeZones.
                    timeZones = timezoneeBeen;
                    resultSuccess(2, null);
                }

                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<TimezoneeBean> timezoneeBeen, String s) {
                    resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            };

    @Override
    public void loadTimeZones() {
        timeZoneBusiness.getTimezones(timeZoneListener);
    }

    @Override
    public List<TimezoneeBean> getTimeZones() {
        // Returns a new empty list when the server gave null, so callers never get null.
        if (null != timeZones) {
            return timeZones;
        }
        return new ArrayList<>();
    }

    @Override
    public String getCurrentTimeZoneId() {
        return currentTimeZoneId;
    }

    private void setCurrentTimeZoneId(String currentTimeZoneId) {
        this.currentTimeZoneId = currentTimeZoneId;
    }

    @Override
    public void updateTimeZone2(final String timeZoneId) {
        // A null or empty id is ignored without any callback.
        if (TextUtils.isEmpty(timeZoneId)) {
            return;
        }
        TuyaHomeSdk.getUserInstance().updateTimeZone(timeZoneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(3, code, error);
            }

            @Override
            public void onSuccess() {
                // Sets the local id, then the SDK's cached user, then sends the signal, so a
                // listener reacting to code 4 sees both updated.
                setCurrentTimeZoneId(timeZoneId);
                TuyaHomeSdk.getUserInstance().getUser().setTimezoneId(timeZoneId);
                resultSuccess(4, null);
            }
        });
    }

    /**
     * 释放Business资源
     */
    @Override
    public void onDestroy() {
        timeZoneBusiness.onDestroy();
    }
}

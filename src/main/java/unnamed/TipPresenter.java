package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.speech.R;
import com.tuya.smart.speech.bean.DicBean;
import com.tuya.smart.speech.view.ITipView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 语音助手的提示：可以说的话，以及当前家庭里能叫出名字的房间和设备（词典）
 */
public class TipPresenter extends BasePresenter {
    private final Context context;
    private final ITipView view;

    public TipPresenter(Context context, ITipView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    public void start() {
        view.showTips(Arrays.asList(context.getResources().getStringArray(R.array.speech_tips)));
    }

    public void loadDictionary() {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (home == null) {
            view.showHint(context.getString(R.string.speech_no_home));
            return;
        }
        List<DicBean> result = new ArrayList<>();
        List<String> rooms = new ArrayList<>();
        if (home.getRooms() != null) {
            for (RoomBean room : home.getRooms()) {
                rooms.add(room.getName());
            }
        }
        if (!rooms.isEmpty()) {
            result.add(new DicBean(context.getString(R.string.speech_dic_rooms), rooms));
        }
        List<String> devices = new ArrayList<>();
        List<DeviceBean> deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        if (deviceList != null) {
            for (DeviceBean device : deviceList) {
                devices.add(device.getName());
            }
        }
        if (!devices.isEmpty()) {
            result.add(new DicBean(context.getString(R.string.speech_dic_devices), devices));
        }
        view.showDicTips(result);
    }
}

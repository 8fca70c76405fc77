/*
 * Lists devices for the user to choose from. The constructor reads the already selected device ids
 * and the current devId from the launching Intent and passes them to a DevicesChooseModel bound to
 * this presenter's handler. loadDevices starts the fetch, and the model replies through
 * handleMessage. On success the devices are sorted newest first and given to the view together
 * with the rooms. On failure the error text is shown. onDestroy releases the model before the base
 * cleanup.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;
import com.tuya.smart.panel.base.view.IPanelDevicesChooseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DeviceChoosePresenter extends BasePresenter {
    private DevicesChooseModel model;
    private IPanelDevicesChooseView view;

    public DeviceChoosePresenter(Context context, IPanelDevicesChooseView view, Intent intent) {
        this.view = view;
        // The extra key is spelled as it stands here. If the Intent lacks it, the value is null
        // and is passed to the model unchanged.
        ArrayList<String> seletedDevIds = (ArrayList<String>) intent.getSerializableExtra("seletedDevIds");
        String devId = intent.getStringExtra("devId");
        // mHandler routes the model's 1001 and 1002 replies back into handleMessage below.
        model = new DevicesChooseModel(context, devId, mHandler);
        model.setSelectedDevIds(seletedDevIds);

    }

    public void loadDevices() {
        model.loadDevices();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 1001:
                Result result = (Result) msg.obj;
                Map<String, List> mapMul = (Map<String, List>) result.getObj();
                List roomList = mapMul.get("rooms");
                List<PanelDeviceBean> list = mapMul.get("devices");

                // newest devices first
                Collections.sort(list, new Comparator<PanelDeviceBean>() {
                    @Override
                    public int compare(PanelDeviceBean o1, PanelDeviceBean o2) {
                        // The arguments are reversed, so the larger time sorts first. Times 5 and
                        // 9 give the order 9, 5. Long.compare avoids the overflow that subtracting
                        // two longs could cause.
                        return Long.compare(o2.getTime(), o1.getTime());
                    }
                });
                view.showDevices(roomList, list);

                break;
            case 1002:
                result = (Result) msg.obj;
                view.showError(result.error);
                break;
        }
        // The base result is returned for every message, whether or not it was handled above.
        return super.handleMessage(msg);
    }


    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}

/*
 * Builds the device list for the bind-success screen from two JSON strings in the hosting
 * activity's intent: devices that came online and devices that failed.
 * ScanConfigPresenter.openConfigComplete writes those strings. Both lists are merged into one list
 * of DevConfigFacadeBean, with active devices first, and the result is handed to the view. Each
 * device id appears at most once, and an id found in both lists keeps its active entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListLoader extends BindDeviceSuccessPresenter {

    public DeviceListLoader(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        super(context, iBindDeviceSuccessView);
    }

    /**
     * 刷新设备
     */
    @Override
    public void refreshDevices() {
        // The context must be an Activity. Each extra is written only when its list was non-empty,
        // so either one may be absent from the intent.
        List<DeviceBean> activeBeans = JSONArray.parseArray(
                ((Activity) context).getIntent().getStringExtra("activeBeansJson"), DeviceBean.class);
        List<ConfigErrorRespBean> failBeans = JSONArray.parseArray(
                ((Activity) context).getIntent().getStringExtra("unbindBeansJson"), ConfigErrorRespBean.class);
        List<DevConfigFacadeBean> deviceList = new ArrayList<>();
        // Maps each device id already added to its entry. Both loops share it, so duplicates are
        // dropped within each list and across the two.
        Map<String, DevConfigFacadeBean> devIds = new HashMap<>();
        if (activeBeans != null && activeBeans.size() > 0) {
            if (activeBeans != null) {
                for (DeviceBean deviceBean : activeBeans) {
                    // When the active list repeats an id, only its first occurrence is kept.
                    if (devIds.containsKey(deviceBean.getDevId())) {
                        continue;
                    }
                    DevConfigFacadeBean deviceBean1 = new DevConfigFacadeBean();
                    deviceBean1.setDevId(deviceBean.getDevId());
                    deviceBean1.setIconUrl(deviceBean.getIconUrl());
                    deviceBean1.setName(deviceBean.getName());
                    deviceList.add(deviceBean1);
                    devIds.put(deviceBean.getDevId(), deviceBean1);
                }
            }
        }
        if (failBeans != null && failBeans.size() > 0) {
            for (ConfigErrorRespBean error : failBeans) {
                // A failed entry whose id was already added is skipped. For example, active [A]
                // and failed [A, B] give [A as active, B as failed].
                if (devIds.containsKey(error.getId())) {
                    continue;
                }
                // Failed entries also carry the error message and code, which active entries never
                // set.
                DevConfigFacadeBean deviceBean1 = new DevConfigFacadeBean();
                deviceBean1.setName(error.getName());
                deviceBean1.setFailStatus(error.getErrorMsg());
                deviceBean1.setIconUrl(error.getIconUrl());
                deviceBean1.setDevId(error.getId());
                deviceBean1.setErrorCode(error.getErrorCode());
                deviceList.add(deviceBean1);
                devIds.put(error.getId(), deviceBean1);
            }
        }
        // The view always receives a list, which is empty when neither extra yielded any beans.
        view.updateDeviceList(deviceList);
    }

}

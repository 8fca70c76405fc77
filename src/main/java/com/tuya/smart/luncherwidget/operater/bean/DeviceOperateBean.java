package com.tuya.smart.luncherwidget.operater.bean;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.Map;

/**
 * 设备/群组的快捷开关：产品的开关 dp 与其当前值
 */
public class DeviceOperateBean {

    private SwitchDpOperateBean switchDpOperateBean;

    public DeviceOperateBean(ProductBean productBean, Map<String, Object> dps) {
        update(productBean, dps);
    }

    public void update(ProductBean productBean, Map<String, Object> dps) {
        if (productBean == null || productBean.getShortcut() == null || productBean.getShortcut().getSwitchDp() <= 0) {
            switchDpOperateBean = null;
            return;
        }
        String dpId = String.valueOf(productBean.getShortcut().getSwitchDp());
        switchDpOperateBean = new SwitchDpOperateBean(dpId, dps == null ? null : dps.get(dpId));
    }

    public SwitchDpOperateBean getSwitchDpOperateBean() {
        return switchDpOperateBean;
    }

    public String getSwitchDpId() {
        return switchDpOperateBean == null ? null : switchDpOperateBean.dpId;
    }

    // 开关 dp 不是开着即为关
    public boolean isDeviceClose() {
        return switchDpOperateBean == null || !Boolean.TRUE.equals(switchDpOperateBean.getCurDpValue());
    }

    public static class SwitchDpOperateBean {
        private final String dpId;
        private Object curDpValue;

        SwitchDpOperateBean(String dpId, Object curDpValue) {
            this.dpId = dpId;
            this.curDpValue = curDpValue;
        }

        public Object getCurDpValue() {
            return curDpValue;
        }

        public void updateCurDpValue(Object value) {
            curDpValue = value;
        }

        // 下发开关的 dps，如 {"1":true}
        public String getDps(boolean open) {
            JSONObject dps = new JSONObject();
            dps.put(dpId, open);
            return dps.toJSONString();
        }
    }
}

// Stand-in for the vendor SDK's com.tuya.smart.interior.config.bean.ConfigDevResp (devices bound with a token).
package com.tuya.smart.interior.config.bean;

import java.util.List;

public class ConfigDevResp {
    private List<GwDevResp> successDevices;

    public List<GwDevResp> getSuccessDevices() { return successDevices; }
    public void setSuccessDevices(List<GwDevResp> successDevices) { this.successDevices = successDevices; }
}

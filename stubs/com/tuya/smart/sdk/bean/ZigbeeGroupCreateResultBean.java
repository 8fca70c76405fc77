// Stand-in for the vendor SDK's ZigbeeGroupCreateResultBean: which devices a Zigbee group change took and which failed.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeGroupCreateResultBean {
    private List<String> success = new ArrayList<String>();
    private List<String> failure = new ArrayList<String>();

    public List<String> getSuccess() { return success; }
    public void setSuccess(List<String> success) { this.success = success; }
    public List<String> getFailure() { return failure; }
    public void setFailure(List<String> failure) { this.failure = failure; }
}

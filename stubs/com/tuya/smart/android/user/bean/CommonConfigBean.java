// Stand-in for the vendor SDK's CommonConfigBean: the region's help, privacy and agreement page URLs.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    private String privacy;
    private String service_url;
    private String faq;
    private String judge_url;
    private String method_url;
    private String wifi_device_url;
    private String search_failure_url;
    private String router_help;
    private String network_failure;

    public String getPrivacy() { return privacy; }
    public void setPrivacy(String privacy) { this.privacy = privacy; }
    public String getService_url() { return service_url; }
    public void setService_url(String service_url) { this.service_url = service_url; }
    public String getFaq() { return faq; }
    public void setFaq(String faq) { this.faq = faq; }
    public String getJudge_url() { return judge_url; }
    public void setJudge_url(String judge_url) { this.judge_url = judge_url; }
    public String getMethod_url() { return method_url; }
    public void setMethod_url(String method_url) { this.method_url = method_url; }
    public String getWifi_device_url() { return wifi_device_url; }
    public void setWifi_device_url(String wifi_device_url) { this.wifi_device_url = wifi_device_url; }
    public String getSearch_failure_url() { return search_failure_url; }
    public void setSearch_failure_url(String search_failure_url) { this.search_failure_url = search_failure_url; }
    public String getRouter_help() { return router_help; }
    public void setRouter_help(String router_help) { this.router_help = router_help; }
    public String getNetwork_failure() { return network_failure; }
    public void setNetwork_failure(String network_failure) { this.network_failure = network_failure; }
}

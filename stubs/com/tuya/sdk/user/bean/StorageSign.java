// Stand-in for the vendor SDK's StorageSign: a signed upload target (URL, headers, cloud key) from the cloud.
package com.tuya.sdk.user.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class StorageSign {
    private String url;
    private String endUri;
    private String cloudkey;
    private Map<String, String> headers = new LinkedHashMap<String, String>();

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getEndUri() { return endUri; }
    public void setEndUri(String endUri) { this.endUri = endUri; }
    public String getCloudkey() { return cloudkey; }
    public void setCloudkey(String cloudkey) { this.cloudkey = cloudkey; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
}

// Stand-in for the vendor SDK's ApiParams: the name, version and post data of one cloud API call.
package com.tuya.smart.android.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParams {

    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new LinkedHashMap<String, Object>();
    private boolean sessionRequire;
    private boolean throwCache;
    private long gid;
    private String bizDM;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Object getPostData(String key) {
        return postData.get(key);
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void setThrowCache(boolean throwCache) {
        this.throwCache = throwCache;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getGid() {
        return gid;
    }

    public void setBizDM(String bizDM) {
        this.bizDM = bizDM;
    }

    @Override
    public String toString() {
        return apiName + "/" + apiVersion + " gid=" + gid + " session=" + sessionRequire
                + " throwCache=" + throwCache + (bizDM == null ? "" : " bizDM=" + bizDM) + " " + postData;
    }
}

// Stand-in for the vendor SDK's EncryptApiParams: ApiParams whose post data the vendor would send encrypted.
package com.tuya.smart.android.base;

public class EncryptApiParams extends ApiParams {

    public EncryptApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }
}

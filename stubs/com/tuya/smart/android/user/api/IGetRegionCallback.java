// Stand-in for the vendor SDK's IGetRegionCallback: answer with the regions (servers) of a country code.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.Region;

public interface IGetRegionCallback {
    void onSuccess(Region region);

    void onError(String code, String error);
}

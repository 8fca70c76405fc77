// Stand-in for the vendor SDK's IGwSearchListener: told of each gateway found on the local network.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.hardware.bean.HgwBean;

public interface IGwSearchListener {
    void onDevFind(HgwBean gwBean);
}

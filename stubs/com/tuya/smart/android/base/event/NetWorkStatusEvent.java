// Stand-in for the vendor SDK's network status subscriber interface.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {

    void onEvent(NetWorkStatusEventModel model);
}

// Stand-in for the vendor SDK's ITuyaActivator: one running device pairing, started and stopped by the app.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}

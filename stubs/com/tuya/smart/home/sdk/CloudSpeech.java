// Stand-in for the vendor SDK's speech service: no recogniser exists here, so every recording is answered
// on the main looper as "nothing recognised" (an error through the caller's callback).
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHomeSpeech;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

final class CloudSpeech implements ITuyaHomeSpeech {

    @Override
    public void convertToTextWithAudioData(byte[] audio, String sampleRate, String format, long homeId, ITuyaResultCallback<String> callback) {
        if (audio == null || audio.length == 0) {
            CloudApi.fail(callback, "PARAM_ERROR", "No audio data");
            return;
        }
        CloudApi.fail(callback, "ASR_NO_RESULT", "No speech recognised");
    }
}

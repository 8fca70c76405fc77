// Stand-in for the vendor SDK's ITuyaHomeSpeech: the cloud speech-to-text of a home.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

public interface ITuyaHomeSpeech {
    // Answers a JSON string whose "asrText" is the recognised text.
    void convertToTextWithAudioData(byte[] audio, String sampleRate, String format, long homeId, ITuyaResultCallback<String> callback);
}

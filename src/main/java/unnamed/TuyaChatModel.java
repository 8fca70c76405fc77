/*
 * Records speech from the microphone, wraps it as a WAV buffer and sends it to the home SDK's
 * speech service to get text. start creates a VoiceRecorder whose callback feeds each chunk to
 * appendAudio, which grows the shared audioData array. When the recorder reports the end of
 * speech, endRecording either reports an error for empty audio or calls recognize. The recognition
 * callback writes the returned text into resultView and reports success, or reports an error, and
 * in both outcomes clears audioData for the next utterance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.speech.R;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;

import org.json.JSONObject;

public class TuyaChatModel extends BaseModel2 {
    private VoiceRecorder recorder;
    /**
     * Accumulated PCM for the current utterance; start and every recognition result reset it to an
     * empty array rather than null.
     */
    byte[] audioData = new byte[0];
    private StatService statService;
    /**
     * Mostly invoked from the recorder's worker thread (onVoiceEnd can also come from stop or
     * cancel on the calling thread), so appendAudio and endRecording may run off the main thread.
     */
    private final VoiceRecorder.Callback2 recorderCallback = new VoiceRecorder.Callback2() {
        @Override
        public void onVoiceStart() {
            L.d("TuyaChatModel", "VoiceRecorder onVoiceStart");
            TuyaChatModel.this.onSampleRate(TuyaChatModel.this.recorder.getSampleRate());
        }

        @Override
        public void onVoice(byte[] data, int size) {
            L.d("TuyaChatModel", "VoiceRecorder onVoice");
            TuyaChatModel.this.appendAudio(data, size);
        }

        @Override
        public void onVoiceEnd() {
            L.d("TuyaChatModel", "VoiceRecorder onVoiceEnd");
            TuyaChatModel.this.endRecording();
            TuyaChatModel.this.finishRecognizing();
        }

        @Override
        public void onVoiceError(int errorCode) {
            L.d("TuyaChatModel", "VoiceRecorder onVoiceError");
            // 909 is the code VoiceRecorder raises when no AudioRecord can be created or recording
            // does not start; it gets the permission message, every other code the generic timing
            // message.
            if (errorCode == 909) {
                TuyaChatModel.this.resultError(9302, "9302", TuyaChatModel.this.mContext.getString(com.tuya.smart.speech.R.string.voice_nopermissions_contentaz));
            } else {
                TuyaChatModel.this.resultError(9216, "9216", TuyaChatModel.this.mContext.getString(com.tuya.smart.speech.R.string.voice_time_error));
            }

        }

        @Override
        public void onVolume(double db) {
            if (db - 34.0D > 0.0D) {
                ;
            }

        }
    };

    /**
     * onReady runs inside the constructor, so its ready or failure result reaches the base model
     * before any start call.
     */
    public TuyaChatModel(Context context, SafeHandler handler) {
        super(context, handler);
        this.onReady();
        this.statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
    }

    public void onSampleRate(int sampleRate) {
        L.d("TuyaChatModel", "sampleRate:" + sampleRate);
    }

    /**
     * Builds a new array larger by size and copies the old audio and then the first size bytes of
     * data into it, so every chunk costs a full copy: after chunks of 640 and 640 bytes audioData
     * is 1280 bytes. size, not data.length, bounds the copy because the recorder reuses one buffer
     * and a read may fill only part of it.
     */
    public void appendAudio(byte[] data, int size) {
        L.d("TuyaChatModel", "recognize size:" + data.length + "::" + size + ":::::" + this.audioData.length);
        byte[] newAudio = new byte[this.audioData.length + size];

        try {
            if (this.audioData.length > 0) {
                System.arraycopy(this.audioData, 0, newAudio, 0, this.audioData.length);
            }

            System.arraycopy(data, 0, newAudio, this.audioData.length, size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.audioData = newAudio;
    }

    // Prepends a 44-byte RIFF/WAVE header (16-bit PCM) to the raw audio.
    private byte[] buildWavHeader(byte[] pcmAudio, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) {
        byte[] header = new byte[44 + pcmAudio.length];
        header[0] = 82;
        header[1] = 73;
        header[2] = 70;
        header[3] = 70;
        // Multi-byte fields are written little-endian, lowest byte first: a totalDataLen of 32036
        // is stored as 36, 125, 0, 0.
        header[4] = (byte) ((int) (totalDataLen & 255L));
        header[5] = (byte) ((int) (totalDataLen >> 8 & 255L));
        header[6] = (byte) ((int) (totalDataLen >> 16 & 255L));
        header[7] = (byte) ((int) (totalDataLen >> 24 & 255L));
        header[8] = 87;
        header[9] = 65;
        header[10] = 86;
        header[11] = 69;
        header[12] = 102;
        header[13] = 109;
        header[14] = 116;
        header[15] = 32;
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        // recognize always passes 1 channel, so the following high byte stays 0.
        header[22] = (byte) channels;
        header[23] = 0;
        header[24] = (byte) ((int) (longSampleRate & 255L));
        header[25] = (byte) ((int) (longSampleRate >> 8 & 255L));
        header[26] = (byte) ((int) (longSampleRate >> 16 & 255L));
        header[27] = (byte) ((int) (longSampleRate >> 24 & 255L));
        header[28] = (byte) ((int) (byteRate & 255L));
        header[29] = (byte) ((int) (byteRate >> 8 & 255L));
        header[30] = (byte) ((int) (byteRate >> 16 & 255L));
        header[31] = (byte) ((int) (byteRate >> 24 & 255L));
        header[32] = 4;
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 100;
        header[37] = 97;
        header[38] = 116;
        header[39] = 97;
        header[40] = (byte) ((int) (totalAudioLen & 255L));
        header[41] = (byte) ((int) (totalAudioLen >> 8 & 255L));
        header[42] = (byte) ((int) (totalAudioLen >> 16 & 255L));
        header[43] = (byte) ((int) (totalAudioLen >> 24 & 255L));
        System.arraycopy(pcmAudio, 0, header, 44, pcmAudio.length);
        return header;
    }

    /**
     * Reached from onVoiceEnd; empty audio means no chunk arrived since start or the last result,
     * and is reported as the timing error instead of sending an empty request.
     */
    public void endRecording() {
        if (this.audioData != null && this.audioData.length != 0) {
            this.recognize();
        } else {
            this.resultError(9216, "9216", this.mContext.getString(com.tuya.smart.tuyaspeech.R.string.voice_time_error));
        }

    }

    public void finishRecognizing() {
        L.d("TuyaChatModel", "finishRecognizing finishRecognizing...");
    }

    private void recognize() {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();

        try {
            // The data length is the PCM byte count, the RIFF length adds the 36 header bytes that
            // follow its size field, and the byte rate is sampleRate * 16 bits * 1 channel / 8,
            // e.g. 16000 Hz gives 32000. getSampleRate returns 0 once the recorder is released;
            // cancel fires the end callback before releasing, so the rate is still available here.
            byte[] wavePcmBuf = this.buildWavHeader(this.audioData, (long)this.audioData.length, (long)(this.audioData.length + 36), (long)this.recorder.getSampleRate(), 1, (long)this.recorder.getSampleRate() * 16L * 1L / 8L);
            // The sample rate goes as a decimal string and the format as wav, together with the
            // current home id.
            TuyaHomeSdk.getSpeechInstance().convertToTextWithAudioData(wavePcmBuf, this.recorder.getSampleRate() + "", "wav", homeId, new ITuyaResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    this.handleResult(result);
                }

                public void handleResult(String result) {
                    L.d("TuyaChatModel", "recoginzeFinal:::" + result);
                    // Cleared before parsing so a malformed reply still leaves the model ready for
                    // the next utterance.
                    TuyaChatModel.this.audioData = new byte[0];

                    try {
                        JSONObject speechJson = new JSONObject(result);
                        // getString throws when asrText is absent, which lands in the catch and
                        // reports the timing error; an empty text or a missing resultView reports
                        // the same error.
                        String content = speechJson.getString("asrText");
                        if (!TextUtils.isEmpty(content) && TuyaChatModel.this.resultView != null) {
                            // The analytics event carrying the recognized text is sent only when
                            // the stat service was found at construction.
                            if (TuyaChatModel.this.statService != null) {
                                HashMap<String, String> props = new HashMap<>();
                                props.put("speechText", content);
                                TuyaChatModel.this.statService.event("f8277f0eef6e22e16c5dc924bdb52707", props);
                            }

                            TuyaChatModel.this.resultView.setText(content);
                            TuyaChatModel.this.resultSuccess(9212, TuyaChatModel.this.resultView);
                        } else {
                            TuyaChatModel.this.resultError(9216, "9216", TuyaChatModel.this.mContext.getString(com.tuya.smart.tuyaspeech.R.string.voice_time_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TuyaChatModel.this.resultError(9216, "9216", TuyaChatModel.this.mContext.getString(com.tuya.smart.tuyaspeech.R.string.voice_time_error));
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.d("TuyaChatModel", "recoginzeFinal:::error:" + errorMessage);
                    // The service's own code and message are passed through here, unlike the fixed
                    // code used for local failures.
                    TuyaChatModel.this.resultError(9216, errorCode + "", errorMessage);
                    TuyaChatModel.this.audioData = new byte[0];
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int start() {
        // Each start discards leftover audio and builds a new recorder; stopListen and onDestroy
        // release it through stopRecorder.
        this.audioData = new byte[0];
        this.recorder = new VoiceRecorder(this.recorderCallback);
        this.recorder.start();
        return 0;
    }

    @Override
    public void stopListen() {
        L.d("TuyaChatModel", "stopListen");
        super.stopListen();
        this.stopRecorder();
    }

    private void stopRecorder() {
        if (this.recorder != null) {
            // cancel, unlike stop, always fires onVoiceEnd, so stopping still runs endRecording on
            // whatever audio was collected.
            this.recorder.cancel();
            this.recorder = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopRecorder();
    }

    @Override
    protected void onReady() {
        // 没有网络：云端识别用不了，报初始化失败
        if (!NetworkUtil.isNetworkAvailable(this.mContext)) {
            this.resultError(9211, "", "");
            return;
        }
        this.resultSuccess(9210, null);
    }
}

/*
 * Samples the microphone at 8000 Hz, 16-bit PCM, on an executor thread. About every 100 ms it
 * sends an audioRecorderChange event with a decibel-style loudness to React Native. start keeps a
 * weak reference to the React context and begins recording unless already running. stop clears the
 * flag and the context, after which the worker loop ends and releases its recorder. The recording
 * flag, plus the recorder field guarded by lock, tells the loop whether its own recorder is still
 * current.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.task.TuyaExecutor;

import java.lang.ref.WeakReference;

public class VolumeRecorder {

    /**
     * Minimum buffer size in bytes for that format, computed once when the class loads. It is also
     * used as the count of shorts per read.
     */
    private static final int bufferSize = AudioRecord.getMinBufferSize(8000,// 每秒8000个点
            AudioFormat.CHANNEL_IN_DEFAULT,// 默认声道
            AudioFormat.ENCODING_PCM_16BIT);// 16位，2字节

    private final Object lock = new Object();
    private volatile boolean recording;
    private volatile AudioRecord recorder;
    /**
     * Held weakly so the recorder does not keep the React context alive. stop sets it to null, so
     * emitVolume then sends nothing.
     */
    private WeakReference<ReactContext> reactContext;

    private void startRecording() {
        if (recording) return;
        final AudioRecord rec = new AudioRecord(
                MediaRecorder.AudioSource.MIC,//从麦克风采集声音
                8000,// 每秒8000个点
                AudioFormat.CHANNEL_IN_DEFAULT,// 默认声道
                AudioFormat.ENCODING_PCM_16BIT,// 16位，2字节
                bufferSize);
        // A recorder that failed to initialize is released at once, and recording stays off.
        if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
            rec.release();
            return;
        }
        synchronized (lock) {
            recorder = rec;
        }
        // Set only after the recorder field is stored, so the loop condition sees its own
        // recorder.
        recording = true;
        TuyaExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                rec.startRecording();
                short[] bytes = new short[bufferSize];
                // The loop ends when stop clears recording, or when a later start has replaced
                // recorder with a newer instance.
                while (recording && recorder == rec) {
                    // 录制
                    int read = rec.read(bytes, 0, bufferSize);
                    // 计算响度
                    long v = 0;
                    for (short s : bytes) {
                        v += s * s;
                    }
                    // A silent buffer sums to 0 and is skipped, since log10(0) is negative
                    // infinity.
                    if (v != 0) {
                        // Mean square of the samples in decibels: a sum of 400000 over 4000
                        // samples read gives 10 × log10(100) = 20.
                        double value = 10 * Math.log10(v / (double) read);
                        if (value < 1000)
                            emitVolume(value);
                    }
                    synchronized (lock) {
                        try {
                            // Waits up to 100 ms on lock between reads, which paces the emitted
                            // events.
                            lock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                rec.stop();
                rec.release();
                synchronized (lock) {
                    // Clears the field only if no newer recorder has taken its place.
                    if (recorder == rec) recorder = null;
                }
            }
        });
    }

    private void emitVolume(double volume) {
        WeakReference<ReactContext> ref = reactContext;
        if (ref != null) {
            ReactContext context = ref.get();
            // Skips emitting when the context was collected or has no active JS instance.
            if (context != null && context.hasActiveCatalystInstance()) {
                WritableMap map = Arguments.createMap();
                map.putDouble("volume", volume);
                ReactMapConverter.emitEvent(context, "audioRecorderChange", map);
            }
        }
    }

    public void stop() {
        this.recording = false;
        this.reactContext = null;
    }


    public void start(ReactContext context) {
        this.reactContext = new WeakReference<>(context);
        startRecording();
    }
}

/*
 * Captures mono 16-bit microphone audio on a worker thread and turns it into voice start, data,
 * volume and end events for a Callback2. start picks the first supported sample rate, starts
 * recording and launches RecordingTask, which reads one buffer at a time under the shared lock.
 * The task detects voice by an amplitude threshold and forwards audio from the first loud buffer
 * until speech ends. lastVoiceHeardMillis doubles as state, with Long.MAX_VALUE meaning no
 * utterance is in progress. An utterance ends after 2.5 seconds of quiet, after 30 seconds in
 * total, on stop if one is in progress, or always on cancel.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.annotation.NonNull;

import com.tuya.smart.android.common.utils.L;

public class VoiceRecorder {
    private final String tag = "VoiceRecorder";
    /**
     * Tried in this order; createRecorder keeps the first one the device accepts.
     */
    private static final int[] SAMPLE_RATES = new int[]{16000, 11025, 22050, 44100};
    private AudioRecord recorder;
    private Thread thread;
    /**
     * Long.MAX_VALUE is the no-utterance marker tested by dismiss and RecordingTask; any other
     * value is the time voice was last heard.
     */
    private long lastVoiceHeardMillis = Long.MAX_VALUE;
    private long voiceStartedMillis;
    private final VoiceRecorder.Callback2 callback;
    private boolean recording = false;
    private byte[] buffer;
    /**
     * Guards recorder, buffer and thread between the worker loop and stop or cancel; each loop
     * pass holds it for one read.
     */
    private final Object lock = new Object();

    public VoiceRecorder(@NonNull VoiceRecorder.Callback2 callback) {
        this.callback = callback;
    }

    public void start() {
        // Any previous session is torn down first, which can fire onVoiceEnd for an utterance that
        // was still in progress.
        this.stop();
        this.recording = true;
        this.recorder = this.createRecorder();
        // Failure to create a recorder and failure to enter the recording state both report 909 to
        // the callback.
        if (this.recorder == null) {
            this.stop();
            if (this.callback != null) {
                this.callback.onVoiceError(909);
            }
        } else {
            this.recorder.startRecording();
            if (this.recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                this.callback.onVoiceError(909);
            } else {
                this.thread = new Thread(new VoiceRecorder.RecordingTask());
                this.thread.start();
            }
        }
    }

    public void stop() {
        // Cleared before taking the lock so the worker, once it gets the lock, exits at its check
        // instead of reading from a released recorder.
        this.recording = false;
        synchronized (this.lock) {
            // dismiss reports an end only for an utterance in progress, so a stop while idle fires
            // no callback.
            this.dismiss();
            if (this.thread != null) {
                this.thread.interrupt();
                this.thread = null;
            }

            if (this.recorder != null) {
                this.recorder.stop();
                this.recorder.release();
                this.recorder = null;
            }

            this.buffer = null;
        }
    }

    public void cancel() {
        this.recording = false;
        synchronized (this.lock) {
            // realDismiss reports an end unconditionally; otherwise this teardown matches stop.
            this.realDismiss();
            if (this.thread != null) {
                this.thread.interrupt();
                this.thread = null;
            }

            if (this.recorder != null) {
                this.recorder.stop();
                this.recorder.release();
                this.recorder = null;
            }

            this.buffer = null;
        }
    }

    public void dismiss() {
        if (this.lastVoiceHeardMillis != Long.MAX_VALUE) {
            this.lastVoiceHeardMillis = Long.MAX_VALUE;
            L.d(this.tag, "dismiss");
            this.callback.onVoiceEnd();
        }

    }

    public void realDismiss() {
        this.lastVoiceHeardMillis = Long.MAX_VALUE;
        L.d(this.tag, "realDismiss");
        this.callback.onVoiceEnd();
    }

    /**
     * Returns 0 when no recorder exists, for example after stop, cancel or a failed start.
     */
    public int getSampleRate() {
        return this.recorder != null ? this.recorder.getSampleRate() : 0;
    }

    private AudioRecord createRecorder() {
        int[] sampleRates = SAMPLE_RATES;
        int size = sampleRates.length;

        for (int i = 0; i < size; ++i) {
            int sampleRate = sampleRates[i];
            int sizeInBytes = AudioRecord.getMinBufferSize(sampleRate, 16, 2);
            // Rates whose minimum buffer size query returns -2 are skipped, and a recorder that
            // fails to initialise is released before the next rate is tried.
            if (sizeInBytes != -2) {
                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, sizeInBytes);
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    // The read buffer is sized to the chosen rate's minimum buffer size, so each
                    // read returns at most that many bytes.
                    this.buffer = new byte[sizeInBytes];
                    return recorder;
                }

                recorder.release();
            }
        }

        return null;
    }

    /**
     * Every hook defaults to doing nothing, so subclasses override only the events they need.
     */
    public abstract static class Callback2 {
        public Callback2() {
        }

        public void onVoiceStart() {
        }

        public void onVoice(byte[] data, int size) {
        }

        public void onVoiceEnd() {
        }

        public void onVolume(double dbLevel) {
        }

        public void onVoiceError(int errorCode) {
        }
    }

    class RecordingTask implements Runnable {
        private long lastReportMillis = 0L;
        private long currentMillis = 0L;

        private RecordingTask() {
        }

        @Override
        public void run() {
            // Each pass reads one buffer and classifies it as loud, quiet during an utterance, or
            // quiet while idle; only the first two forward audio through onVoice.
            while(true) {
                synchronized (VoiceRecorder.this.lock) {
                    if (Thread.currentThread().isInterrupted() || !VoiceRecorder.this.recording) {
                        return;
                    }

                    int size = VoiceRecorder.this.recorder.read(VoiceRecorder.this.buffer, 0, VoiceRecorder.this.buffer.length);
                    long now = System.currentTimeMillis();
                    this.currentMillis = now;
                    if (this.hasVoice(VoiceRecorder.this.buffer, size)) {
                        // 9223372036854775807L equals Long.MAX_VALUE, so the first loud buffer
                        // after idle marks the start of the utterance.
                        if (VoiceRecorder.this.lastVoiceHeardMillis == 9223372036854775807L) {
                            VoiceRecorder.this.voiceStartedMillis = now;
                            VoiceRecorder.this.callback.onVoiceStart();
                        }

                        VoiceRecorder.this.callback.onVoice(VoiceRecorder.this.buffer, size);
                        VoiceRecorder.this.lastVoiceHeardMillis = this.currentMillis;
                        this.reportVolume(size, VoiceRecorder.this.buffer);
                        // Example: if voice started at 0 ms, a loud buffer read at 30001 ms ends
                        // the utterance even while the speaker keeps talking.
                        if (this.currentMillis - VoiceRecorder.this.voiceStartedMillis > 30000L) {
                            L.d(VoiceRecorder.this.tag, "ProcessVoice now - mVoiceStartedMillis > MAX_SPEECH_LENGTH_MILLIS");
                            this.endSpeech();
                        }
                    } else if (VoiceRecorder.this.lastVoiceHeardMillis != 9223372036854775807L) {
                        VoiceRecorder.this.callback.onVoice(VoiceRecorder.this.buffer, size);
                        this.reportSilence();
                        // Quiet buffers inside an utterance are still forwarded so pauses reach
                        // the audio; the utterance ends once the last loud buffer is over 2500 ms
                        // old, e.g. loud at 1000 ms and quiet read at 3501 ms.
                        if (this.currentMillis - VoiceRecorder.this.lastVoiceHeardMillis > 2500L) {
                            L.d(VoiceRecorder.this.tag, "ProcessVoice now - mLastVoiceHeardMillis > SPEECH_TIMEOUT_MILLIS");
                            this.endSpeech();
                        }
                    } else {
                        L.d(VoiceRecorder.this.tag, "ProcessVoice hearNothing");
                        this.reportSilence();
                    }
                }
            }
        }

        private void reportVolume(int size, byte[] buffer) {
            // Throttled to one report per 100 ms, sharing lastReportMillis with reportSilence.
            if (this.currentMillis - this.lastReportMillis > 100L) {
                long v = 0L;

                for(int i = 0; i < buffer.length; ++i) {
                    // Sums the squares of the signed byte values over the whole buffer, divides by
                    // size and converts with 10*log10; a mean of 100 gives 20.
                    v += (long)(buffer[i] * buffer[i]);
                }

                double db = 10.0D * Math.log10((double)v / (double)size);
                VoiceRecorder.this.callback.onVolume(db);
                this.lastReportMillis = this.currentMillis;
            }

        }

        private void reportSilence() {
            if (this.currentMillis - this.lastReportMillis > 100L) {
                VoiceRecorder.this.callback.onVolume(0.0D);
                this.lastReportMillis = this.currentMillis;
            }

        }

        private void endSpeech() {
            L.d(VoiceRecorder.this.tag, "end");
            // Resetting to MAX_VALUE returns the loop to idle, so the next loud buffer starts a
            // new utterance with a fresh onVoiceStart.
            VoiceRecorder.this.lastVoiceHeardMillis = Long.MAX_VALUE;
            VoiceRecorder.this.callback.onVoiceEnd();
        }

        // Treats the buffer as little-endian 16-bit samples; any sample louder than the threshold counts as voice.
        private boolean hasVoice(byte[] buffer, int size) {
            // Example: high byte 6 and low byte 0 give 6<<8 = 1536, over 1500, so the buffer
            // counts as voice; high byte 5 with low byte 100 gives 1380 and does not. The size - 1
            // bound leaves out an odd trailing byte, and a negative size makes the loop skip, so
            // the buffer counts as quiet.
            for(int i = 0; i < size - 1; i += 2) {
                int s = buffer[i + 1];
                if (s < 0) {
                    s *= -1;
                }

                s <<= 8;
                s += Math.abs(buffer[i]);
                if (s > 1500) {
                    return true;
                }
            }

            return false;
        }
    }
}

/*
 * Declares start, stop and a callback that takes recognized text with its elapsed time.
 */
package com.tuya.smart.speech.model;

public interface IChatModel {
    void startChat();

    void onRecognized(long elapseTime, String text);

    void stopChat();
}

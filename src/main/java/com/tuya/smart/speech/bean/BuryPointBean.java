/*
 * Holds five constant string keys, one per reported voice event. The values are opaque codes, and
 * the Chinese comment on each constant names the user action or measurement it reports.
 */
package com.tuya.smart.speech.bean;

public class BuryPointBean {
    /**
     * 上报录音时长
     */
    public static final String EVENT_VOICE_PRESSTIME = "fcbaf7b92fb09927ffb6dde5e38ca94a";

    /**
     * 上报文本识别
     */
    public static final String EVENT_VOICE_RECOGNIZE = "f8277f0eef6e22e16c5dc924bdb52707";

    /**
     * 上报处理时间
     */
    public static final String EVENT_VOICE_REQUEST_TIME = "aad1ebf131dd8b61a38db44b850d3802";

    /**
     * 点击语音按钮
     */
    public static final String EVENT_VOICE_CLICK = "15e7d4b13ddda6bee698c8d1c1d7cc18";

    /**
     * 语音助手添加到桌面
     */
    public static final String EVENT_VOICE_ADD_TO_DESKTOP = "1dfcbe8e61a15a45da513c5e944d0183";
}

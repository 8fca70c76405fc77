/*
 * Two parallel arrays in which index i gives a notification channel id and its display name.
 */
package unnamed;

import com.tuya.smart.push.api.R;

/**
 * 推送通知渠道的代号及对应的显示名称
 */
public class PushChannelConfig {
    public static final String[] channelIds = {
            "tuya_common",
            "tuya_shortbell",
            "tuya_longbell",
            "tuya_doorbell"};

    /**
     * Resolved once, when the class loads, so the application must already be available and later
     * locale changes are not picked up.
     */
    public static final String[] channelNames = {
            ServiceLocator.getApplication().getString(R.string.push_channel_common),
            ServiceLocator.getApplication().getString(R.string.push_channel_shortbell),
            ServiceLocator.getApplication().getString(R.string.push_channel_longbell),
            ServiceLocator.getApplication().getString(R.string.push_channel_doorbell)};


}

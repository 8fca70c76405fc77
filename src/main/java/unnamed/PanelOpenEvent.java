package unnamed;

import android.os.Bundle;

/**
 * 扫码后打开设备面板的事件，带上二维码里的参数
 */
public class PanelOpenEvent extends PanelJumpEvent {

    private Bundle extras;

    public PanelOpenEvent(String devId) {
        super(devId, 0);
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}

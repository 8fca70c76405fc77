package unnamed;

import android.text.Spanned;

/**
 * 控制对话框里的一个 dp：所属设备、dp id 与图标
 */
public class DpModel {
    private String devId;
    private String dpId;
    private String icon;
    private Spanned iconFont;

    public DpModel(String devId, String dpId, String icon, Spanned iconFont) {
        this.devId = devId;
        this.dpId = dpId;
        this.icon = icon;
        this.iconFont = iconFont;
    }

    public String getDevId() {
        return devId;
    }

    public String getDpId() {
        return dpId;
    }

    public String getIcon() {
        return icon;
    }

    public Spanned getIconFont() {
        return iconFont;
    }
}

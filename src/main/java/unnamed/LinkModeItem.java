package unnamed;

/**
 * 切换配网方式弹窗的一项：标题、说明、配网方式
 */
public class LinkModeItem {
    private final String title;
    private final String des;
    private final int linkMode;

    public LinkModeItem(String title, String des, int linkMode) {
        this.title = title;
        this.des = des;
        this.linkMode = linkMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getLinkMode() {
        return linkMode;
    }
}

package unnamed;

/**
 * 切换配网方式弹窗的一项：标题、说明、配网方式
 */
public class LinkModeItem {
    private final String title;
    private final String desc;
    private final int linkMode;

    public LinkModeItem(String title, String desc, int linkMode) {
        this.title = title;
        this.desc = desc;
        this.linkMode = linkMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getLinkMode() {
        return linkMode;
    }
}

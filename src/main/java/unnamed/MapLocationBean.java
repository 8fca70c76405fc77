package unnamed;

/**
 * 扫码得到的地图位置内容和来源
 */
public class MapLocationBean {

    private String content;
    private String sourceFrom;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
}

package unnamed;

/**
 * 添加人脸页的一页：场景图、人脸图、时间、地点（摄像头名）
 */
public class FaceRecord {

    private final String imageUrl;
    private final String profileUrl;
    private final int time;
    private final String location;
    private final String id;
    private final Object extra;

    public FaceRecord(String imageUrl, String profileUrl, int time, String location, String id, Object extra) {
        this.imageUrl = imageUrl;
        this.profileUrl = profileUrl;
        this.time = time;
        this.location = location;
        this.id = id;
        this.extra = extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    // 秒
    public String getTime() {
        return String.valueOf(time);
    }

    public String getLocation() {
        return location;
    }

    public String getId() {
        return id;
    }

    public Object getExtra() {
        return extra;
    }
}

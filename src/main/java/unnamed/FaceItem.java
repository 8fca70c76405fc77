/*
 * Holds one face entry for display: image and profile URLs, a name, a location, a selection state,
 * a free-form extra object and a separate boolean selected flag, and it can be serialized so it
 * can be passed between screens.
 */
package unnamed;

import java.io.Serializable;

public class FaceItem implements Serializable {
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The states say whether an entry is still unconfirmed or has been picked for deletion or for
     * merging.
     */
    public enum SelectState {
        UNDERMINED,//未确认
        DELETED_SELECTED,//被选中删除
        MERGE_SELECTED//被选中合并
    }


    /**
     * The title argument is stored as the name, and object is kept unchanged as the extra payload.
     */
    public FaceItem(String imageUrl, String title, SelectState selectState, String profileUrl, String location,
                    Object object) {
        this.imageUrl = imageUrl;
        this.name = title;
        this.state = selectState;
        this.profileUrl = profileUrl;
        this.location = location;
        this.extra = object;
    }

    public FaceItem() {
    }

    public String getImageUrl() {
        return profileUrl;
    }

    public String getName() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;

    private String name;

    private String location;

    private SelectState state;

    public String getProfileUrl() {
        return name;
    }

    private String profileUrl;

    private Object extra;

    /**
     * This flag is set only through setSelected and is separate from the SelectState value given
     * to the constructor.
     */
    private boolean selected;

    public Object getExtra() {
        return extra;
    }

    // 人脸 id（构造时第四个参数）
    public String getId() {
        return profileUrl;
    }
}

/*
 * Holds the fields of one control event: ids, a group flag, a flag carrying the multi-select
 * value, an icon-font markup string and a type code. The DpControlEvents builders set the type to
 * 0 for a card and to 1 for a dp.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public class DpControlEventModel {

    private String uiId;//home uiBean Id
    private String dpId;//clientId
    private boolean group;
    /**
     * Every DpControlEvents builder fills this from its isMulti or isMsg argument.
     */
    private boolean admin;
    private String iconFontContent;
    /**
     * Defaults to 1, so a model built without a setType call counts as the dp kind.
     */
    private int type = 1;//0 View ， 1 dp


    public String getIconFontContent() {
        return iconFontContent;
    }

    public Spanned getIconFontSpanned(){
        // Parses the stored markup as HTML on each call and does not cache the result.
        return Html.fromHtml(iconFontContent);
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }


    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    @Override
    public String toString() {
        // The labels isGroup, isAdmin and iconFont differ from the field names they print.
        return "DpControlEventModel{" +
                "uiId='" + uiId + '\'' +
                ", dpId='" + dpId + '\'' +
                ", isGroup=" + group +
                ", isAdmin=" + admin +
                ", iconFont='" + iconFontContent + '\'' +
                ", type=" + type +
                '}';
    }
}

package unnamed;

import com.tuya.smart.camera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.CheckItem;
import com.tuya.smart.camera.uiview.adapter.item.ClickItem;
import com.tuya.smart.camera.uiview.adapter.item.GridListItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SeekBarItem;
import com.tuya.smart.camera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.camera.uiview.adapter.item.TextItem;

import java.util.List;

/**
 * 新版设置列表的条目
 */
public final class ItemFactory {

    public static ButtonMessageItem createButtonMessageItem(String key, String title, String subTitle, NormaItem.LOCATE locate, CheckClickItem.CHECK_STATUS status, boolean clickable) {
        return new ButtonMessageItem(key, title, subTitle, locate, status, clickable);
    }

    public static SwitchItem createSwitchItem(String key, String title, NormaItem.LOCATE locate, boolean checked) {
        return new SwitchItem(key, title, locate, checked);
    }

    public static CheckItem createCheckItem(String key, String title, NormaItem.LOCATE locate, boolean checked) {
        return new CheckItem(key, title, "", locate, checked);
    }

    public static CheckItem createCheckItemWithSubTitle(String key, String title, String subTitle, NormaItem.LOCATE locate, boolean checked) {
        return new CheckItem(key, title, subTitle, locate, checked);
    }

    public static ClickItem createClickItem(String key, String title, String subTitle, String value, NormaItem.LOCATE locate, boolean clickable) {
        return new ClickItem(key, title, subTitle, value, locate, clickable);
    }

    public static TextItem createTextItem(String key, String text) {
        return new TextItem(key, text, TextItem.TYPE.TEXT);
    }

    public static TextItem createTitleItem(String key, String title) {
        return new TextItem(key, title, TextItem.TYPE.TITLE);
    }

    public static TextItem createThemedTitleItem(String key, String title) {
        return new TextItem(key, title, TextItem.TYPE.THEMED_TITLE);
    }

    public static TextItem createButtonItem(String key, String text) {
        return new TextItem(key, text, TextItem.TYPE.BUTTON);
    }

    public static SeekBarItem createSeekBarItem(String key, int progress) {
        return new SeekBarItem(key, progress);
    }

    public static GridListItem createGridListItem(String key, List<?> list) {
        return new GridListItem(key, list);
    }
}

/*
 * Sets up a StickerView from MapAreaData. It installs a remove icon at the top right and a resize
 * icon at the bottom right, then passes the area's points to the sticker outline. Finally it sets
 * the outline's fill, border and text style, using a default for any field that is missing or
 * empty.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.bean.MapAreaBoxBean;
import com.tuya.reactnativesweeper.bean.MapAreaContentBean;
import com.tuya.reactnativesweeper.bean.MapAreaData;
import com.tuya.reactnativesweeper.view.sweepercommon.sticker.StickerView;

public class MapAreaStickerBinder {
    public static void bind(MapAreaData data, StickerView stickerView) {
        bindIcons(data, stickerView);
    }

    private static void bindIcons(MapAreaData data, StickerView stickerView) {
        MapMarker markerDelete = new MapMarker(stickerView.getContext());
        markerDelete.setIconResource(R.drawable.panel_sticker_remove);
        stickerView.setRightTopIcon(markerDelete);
        MapMarker markerChange = new MapMarker(stickerView.getContext());
        markerChange.setIconResource(R.drawable.panel_sticker_resize);
        stickerView.setRightBottomIcon(markerChange);
        stickerView.getSticker().setPoints(data.getPoints());
        applyBoxStyle(data.getType(), data.getBox(),stickerView.getSticker());
        applyContentStyle(data.getContent(), stickerView.getSticker());
    }

    private static void applyBoxStyle(int type,MapAreaBoxBean box, StickerOutline outline) {
        // Colours are hex strings for Color.parseColor, which throws IllegalArgumentException on a
        // value it cannot parse. Area type 3 only changes the default fill, and a non-empty box
        // bgColor still overrides it.
        String defaultBgColor = "#3DFFFFFF";
        if(type == 3){
            defaultBgColor = "#80F53D23";
        }

        String borderColor = "#FFFFFF";

        if (box != null && !TextUtils.isEmpty(box.getBorderColor())) {
            borderColor = box.getBorderColor();
        }
        String bgColor = defaultBgColor;
        if (box != null && !TextUtils.isEmpty(box.getBgColor())) {
            bgColor = box.getBgColor();
        }
        outline.setColors(bgColor, borderColor);
    }

    private static void applyContentStyle(MapAreaContentBean content, StickerOutline outline) {
        String textColor = "#000000";
        String text = "";
        // Size is in sp, and setTextWithStyle converts it to pixels; a zero or negative size from
        // the content keeps 12. If the text stays empty, the outline's draw skips the label.
        int textSize = 12;
        if (content != null && !TextUtils.isEmpty(content.getTextColor())) {
            textColor = content.getTextColor();
        }
        if(content != null && !TextUtils.isEmpty(content.getText())){
            text = content.getText();
        }
        if(content != null && content.getTextSize() > 0){
            textSize = content.getTextSize();
        }
        outline.setTextWithStyle(text,textColor,textSize);
    }
}

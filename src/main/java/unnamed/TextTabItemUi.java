/*
 * A tab item view that applies TabConfig2's shared normal and selected title colors when it is
 * built.
 */
package unnamed;

import android.content.Context;

public class TextTabItemUi extends TabItemView {
    public TextTabItemUi(Context context) {
        super(context);
        setTitleColor(TabConfig2.getInstance().getTitleColors(context));
    }
}

/*
 * Builds a two-state tab icon drawable from a normal and a selected resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

public class TabDrawables {
    public static StateListDrawable createStateDrawable(Context context, int normal, int selected) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The selected state must be added first because the first matching state wins. The empty
        // state set matches everything, so adding it earlier would hide the selected image.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, DrawableLoader.getDrawable(context, selected));
        stateListDrawable.addState(new int[]{}, DrawableLoader.getDrawable(context, normal));
        return stateListDrawable;
    }
}

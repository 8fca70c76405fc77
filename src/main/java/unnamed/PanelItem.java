/*
 * Abstract base for panel list entries. Each holds a final PanelTarget2 and supplies a title and a
 * way to open its panel from an activity.
 */
package unnamed;

import android.app.Activity;

public abstract class PanelItem {

    final PanelTarget2 target;

    PanelItem(PanelTarget2 target) {
        this.target = target;
    }

    public abstract String getTitle();

    public abstract void openPanel(Activity context);
}

/*
 * Progress view subtype that only passes the context to its parent.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.uispecs.component.ProgressView;

public class UpgradeProgressView extends ProgressView {

    public UpgradeProgressView(Context context) {
        super(context);
    }
}

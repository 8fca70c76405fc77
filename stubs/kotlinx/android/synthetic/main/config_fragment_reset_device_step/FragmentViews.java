// Stand-in helper for the Kotlin Android Extensions accessors of fragment layouts: like the plugin's cache lookup,
// it answers null while the fragment has no view.
package kotlinx.android.synthetic.main.config_fragment_reset_device_step;

import android.support.v4.app.Fragment;
import android.view.View;

public final class FragmentViews {
    private FragmentViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}

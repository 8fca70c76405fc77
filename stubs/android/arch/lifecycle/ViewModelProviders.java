// Stand-in for the architecture components' ViewModelProviders: the ViewModelProvider scoped to a fragment.
package android.arch.lifecycle;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ViewModelProviders {

    public static ViewModelProvider of(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        ViewModelProvider.Factory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(fragment.getViewModelStore(), factory);
    }
}

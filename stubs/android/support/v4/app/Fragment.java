// Stand-in for the support library's Fragment: a fragment carried by a framework android.app.Fragment that hands it the lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {

    FrameworkFragmentHost mHost;
    View mView;
    ViewGroup mContainer;
    final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    ViewModelStore mViewModelStore;
    private Bundle mArguments;
    private boolean mUserVisibleHint = true;
    private boolean mMenuVisible = true;
    private FragmentManager mChildFragmentManager;

    public Fragment() {
    }

    // Builds a fragment again by class name when the framework restores its carrier.
    static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            ClassLoader loader = context != null ? context.getClassLoader() : Fragment.class.getClassLoader();
            Fragment f = (Fragment) loader.loadClass(fname).getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (Exception e) {
            throw new InstantiationException("Unable to instantiate fragment " + fname
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }

    FrameworkFragmentHost host() {
        if (mHost == null) {
            mHost = FrameworkFragmentHost.of(this);
            mHost.setMenuVisibility(mMenuVisible);
        }
        return mHost;
    }

    static Fragment from(android.app.Fragment fragment) {
        if (fragment instanceof FrameworkFragmentHost) {
            return ((FrameworkFragmentHost) fragment).fragment();
        }
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (getContext() == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (mViewModelStore == null) {
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    public void setArguments(Bundle args) {
        if (mHost != null && mHost.isStateSaved()) {
            throw new IllegalStateException("Fragment already active and state has been saved");
        }
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final int getId() {
        return mHost != null ? mHost.getId() : 0;
    }

    public final String getTag() {
        return mHost != null ? mHost.getTag() : null;
    }

    public Context getContext() {
        return mHost != null ? mHost.getContext() : null;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final FragmentActivity getActivity() {
        Activity activity = mHost != null ? mHost.getActivity() : null;
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getFragmentManager() {
        if (mHost == null || mHost.getFragmentManager() == null) {
            return null;
        }
        return new FragmentManager(mHost.getFragmentManager());
    }

    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost.getChildFragmentManager());
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mHost != null ? from(mHost.getParentFragment()) : null;
    }

    public final boolean isAdded() {
        return mHost != null && mHost.isAdded();
    }

    public final boolean isDetached() {
        return mHost != null && mHost.isDetached();
    }

    public final boolean isResumed() {
        return mHost != null && mHost.isResumed();
    }

    public final boolean isVisible() {
        return mHost != null && mHost.isVisible();
    }

    public final boolean isHidden() {
        return mHost != null && mHost.isHidden();
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void setMenuVisibility(boolean menuVisible) {
        mMenuVisible = menuVisible;
        if (mHost != null) {
            mHost.setMenuVisibility(menuVisible);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public final LayoutInflater getLayoutInflater() {
        if (mHost != null && mHost.getActivity() != null) {
            return mHost.getLayoutInflater();
        }
        return LayoutInflater.from(requireContext());
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (mHost == null || !mHost.isAdded()) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHost == null || !mHost.isAdded()) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivityForResult(intent, requestCode, options);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (mHost == null || !mHost.isAdded()) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    public void onAttach(Context context) {
        Activity activity = mHost != null ? mHost.getActivity() : null;
        if (activity != null) {
            onAttach(activity);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()"
                    + " or this was called before onCreateView().");
        }
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onDetach() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this)));
        if (getId() != 0) {
            sb.append(" id=0x").append(Integer.toHexString(getId()));
        }
        if (getTag() != null) {
            sb.append(' ').append(getTag());
        }
        sb.append('}');
        return sb.toString();
    }

    public static class InstantiationException extends RuntimeException {
        public InstantiationException(String msg, Exception cause) {
            super(msg, cause);
        }
    }
}

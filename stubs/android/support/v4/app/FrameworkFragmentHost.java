// Stand-in helper for the support library's Fragment: the framework fragment that carries a support Fragment and hands it every lifecycle call.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FrameworkFragmentHost extends android.app.Fragment {
    static final String KEY_CLASS = "android.support.v4.app.FrameworkFragmentHost.class";
    static final String KEY_ARGS = "android.support.v4.app.FrameworkFragmentHost.args";

    Fragment mFragment;
    int mEnterAnim;

    public FrameworkFragmentHost() {
    }

    static FrameworkFragmentHost of(Fragment fragment) {
        FrameworkFragmentHost host = new FrameworkFragmentHost();
        host.mFragment = fragment;
        Bundle args = new Bundle();
        args.putString(KEY_CLASS, fragment.getClass().getName());
        host.setArguments(args);
        return host;
    }

    Fragment fragment() {
        if (mFragment == null) {
            // Recreated by the framework from saved state: build the support fragment again.
            Bundle args = getArguments();
            String className = args != null ? args.getString(KEY_CLASS) : null;
            mFragment = Fragment.instantiate(getActivity(), className,
                    args != null ? args.getBundle(KEY_ARGS) : null);
            mFragment.mHost = this;
        }
        return mFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment f = fragment();
        f.mHost = this;
        Bundle args = getArguments();
        if (args != null && f.getArguments() != null) {
            args.putBundle(KEY_ARGS, f.getArguments());
        }
        f.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment f = fragment();
        f.onCreate(savedInstanceState);
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment f = fragment();
        f.mContainer = container;
        if (f instanceof DialogFragment) {
            inflater = ((DialogFragment) f).prepareLayoutInflater(inflater, savedInstanceState);
        }
        f.mView = f.onCreateView(inflater, container, savedInstanceState);
        return f.mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment().onViewCreated(view, savedInstanceState);
        if (mEnterAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), mEnterAnim);
            mEnterAnim = 0;
            view.startAnimation(animation);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Fragment f = fragment();
        f.onStart();
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment f = fragment();
        f.onResume();
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        Fragment f = fragment();
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_PAUSE);
        f.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        Fragment f = fragment();
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_STOP);
        f.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Fragment f = fragment();
        f.onDestroyView();
        f.mView = null;
        f.mContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Fragment f = fragment();
        f.mLifecycle.handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_DESTROY);
        f.onDestroy();
        Activity activity = getActivity();
        if (f.mViewModelStore != null && (activity == null || !activity.isChangingConfigurations())) {
            f.mViewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment().onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragment().onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragment().onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        fragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String toString() {
        return "FrameworkFragmentHost{" + fragment() + "}";
    }
}

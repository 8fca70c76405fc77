// Stand-in for the architecture components' GenericLifecycleObserver: an observer told of every lifecycle event.
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}

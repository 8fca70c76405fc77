// Stand-in for the architecture components' LifecycleObserver: marker for objects that watch a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleObserver {
}

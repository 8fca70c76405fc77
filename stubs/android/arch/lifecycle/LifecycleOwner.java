// Stand-in for the architecture components' LifecycleOwner: something that has a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {

    Lifecycle getLifecycle();
}

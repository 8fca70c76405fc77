// Stand-in for the architecture components' ViewModelStoreOwner: something that keeps a ViewModelStore.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}

// Stand-in for the architecture components' ViewModel: screen state kept in a ViewModelStore until its owner is destroyed.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}

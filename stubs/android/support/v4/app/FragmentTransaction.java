// Stand-in for the support library's FragmentTransaction: wraps a framework FragmentTransaction over the fragments' framework carriers.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;
    // Support transactions take view-animation (R.anim) resources; they are played on the added fragment's view.
    private int mEnterAnim;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    private FrameworkFragmentHost entering(Fragment fragment) {
        FrameworkFragmentHost host = fragment.host();
        if (mEnterAnim != 0 && !host.isAdded()) {
            host.mEnterAnim = mEnterAnim;
        }
        return host;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment.host(), tag);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, entering(fragment));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, entering(fragment), tag);
        return this;
    }

    // Obfuscated name of add(int, Fragment, String).
    public FragmentTransaction a(int containerViewId, Fragment fragment, String tag) {
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mTransaction.replace(containerViewId, entering(fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mTransaction.replace(containerViewId, entering(fragment), tag);
        return this;
    }

    // Obfuscated name of replace(int, Fragment, String).
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mTransaction.remove(fragment.host());
        return this;
    }

    // Obfuscated name of remove(Fragment).
    public FragmentTransaction a(Fragment fragment) {
        return remove(fragment);
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment.host());
        return this;
    }

    // Obfuscated name of hide(Fragment).
    public FragmentTransaction b(Fragment fragment) {
        return hide(fragment);
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment.host());
        return this;
    }

    // Obfuscated name of show(Fragment).
    public FragmentTransaction c(Fragment fragment) {
        return show(fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        mTransaction.detach(fragment.host());
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mTransaction.attach(fragment.host());
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimations(enter, exit, 0, 0);
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mEnterAnim = enter;
        return this;
    }

    // Obfuscated name of setCustomAnimations(int, int, int, int).
    public FragmentTransaction a(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public boolean isEmpty() {
        return mTransaction.isEmpty();
    }

    public int commit() {
        return mTransaction.commit();
    }

    // Obfuscated name of commit().
    public int c() {
        return commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }

    // Obfuscated name of commitAllowingStateLoss().
    public int d() {
        return commitAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        mTransaction.commitNowAllowingStateLoss();
    }
}

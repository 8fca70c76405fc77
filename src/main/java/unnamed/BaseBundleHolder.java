/*
 * Pairs a preloaded host with the symlink id of its bundle directory. The ready flag is written
 * from the context-initialized callback and is volatile so other threads see the change.
 */
package unnamed;

public class BaseBundleHolder {
    final BaseBundleReactNativeHost host;
    final int symlinkId;
    volatile boolean ready;

    public BaseBundleHolder(int symlinkId, BaseBundleReactNativeHost host) {
        this.symlinkId = symlinkId;
        this.host = host;
    }

    public int getSymlinkId() {
        return symlinkId;
    }

    public BaseBundleReactNativeHost getHost() {
        return host;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}

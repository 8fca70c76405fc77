/*
 * Mutable settings for a host. Each setter returns the same object so calls chain after create(),
 * and the host reads the values while building its instance manager. Unset fields stay null or
 * false, and an empty bundle id makes the hosts fall back to the default bundle path.
 */
package unnamed;

public class HostConfig {
    private String bundleId;
    private boolean devSupport;
    private boolean cameraEnabled;

    HostConfig() {
    }

    public HostConfig setBundleId(String bundleId) {
        this.bundleId = bundleId;
        return this;
    }

    public HostConfig setDevSupport(boolean devSupport) {
        this.devSupport = devSupport;
        return this;
    }

    public HostConfig setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
        return this;
    }

    public String getBundleId() {
        return bundleId;
    }

    public boolean isDevSupport() {
        return devSupport;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public static HostConfig create() {
        return new HostConfig();
    }
}

/*
 * Wraps one home id, which is set at construction and can only be read afterwards.
 */
package unnamed;

/**
 * 用来存储 homeId.
 */
public class HomeIdHolder {

    private long homeId;

    public HomeIdHolder(long homeId) {
        this.homeId = homeId;
    }

    public long getHomeId() {
        return homeId;
    }
}

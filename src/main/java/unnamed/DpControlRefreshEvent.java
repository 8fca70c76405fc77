/*
 * Marker event with no fields, posted by DpControlEvents.postRefresh.
 */
package unnamed;

public class DpControlRefreshEvent {
}

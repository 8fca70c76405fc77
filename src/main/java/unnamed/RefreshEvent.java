/*
 * Marker event with no data, posted on the SDK event bus to ask for a refresh, for example when
 * the loading dialog is cancelled.
 */
package unnamed;

public class RefreshEvent {
}

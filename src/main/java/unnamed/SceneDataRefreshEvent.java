/*
 * Empty marker event; subscribers react to its type alone, with no payload.
 */
package unnamed;

public class SceneDataRefreshEvent {}

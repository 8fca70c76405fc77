/*
 * Empty marker event; its class alone tells subscribers what happened.
 */
package unnamed;

public class SceneReloadEvent {}

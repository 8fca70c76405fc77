/*
 * Empty marker event carrying no data; subscribers match on its class.
 */
package unnamed;

public class SceneResetEvent {}

/*
 * A deprecated subclass that adds nothing to LegacyTabBase.
 */
package unnamed;

@Deprecated
public class DeprecatedTabBase extends LegacyTabBase {
}

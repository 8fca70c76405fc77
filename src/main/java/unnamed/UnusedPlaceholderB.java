/*
 * Declares another empty public class with no members.
 */
package unnamed;

public class UnusedPlaceholderB {
}

/*
 * Holds a single name string, exposed through a read-only getter.
 */
package unnamed;

public class NamedItem {

    private String name;

    public String getName() {
        return name;
    }
}

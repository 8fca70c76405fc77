/*
 * Stores one long in a private field set at construction; the class has no method that reads it
 * back.
 */
package unnamed;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }
}

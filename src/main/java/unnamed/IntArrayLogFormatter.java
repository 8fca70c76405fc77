/*
 * Builds a multi-line log string: a fixed header, then one line per element showing its index and
 * value; a null array yields only the header.
 */
package unnamed;

public class IntArrayLogFormatter {
    public static String formatIntArray(int[] ints) {
        StringBuilder sb = new StringBuilder("log collection");
        if (null != ints) {
            for (int i = 0; i < ints.length; i++) {
                sb.append("\n i = " + i + " [ ");
                sb.append(ints[i]);
                sb.append(" ]");
            }
        }
        return sb.toString();
    }
}

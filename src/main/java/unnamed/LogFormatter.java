/*
 * Formats an int array as a "log collection" header with one " i = index [ value ]" line per
 * element; a null array gives only the header.
 */
package unnamed;

public class LogFormatter {

    public static String formatIntArray(int[] array) {
        StringBuilder builder = new StringBuilder("log collection");
        if (array == null) {
            return builder.toString();
        }
        for (int i = 0; i < array.length; i++) {
            builder.append("\n i = " + i + " [ ");
            builder.append(array[i]);
            builder.append(" ]");
        }
        return builder.toString();
    }
}

/*
 * Converts any object to a Long through its string form, giving 0 when the object is null or
 * NumberUtils rejects the text.
 */
package unnamed;

/**
 * Long 处理类
 */
public class LongConverter {


    public static Long toLong(Object objStr) {
        Long i = 0L;
        if (objStr != null && NumberUtils.isNumeric("" + objStr)) {
            i = Long.valueOf("" + objStr);
        }
        return i;
    }

}

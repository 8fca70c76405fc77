/*
 * Decodes bytes with the platform default charset and trims the result, which also strips zero
 * padding from fixed-size buffers; null or empty input gives null.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteStringDecoder {
    public static String decodeTrimmedString(byte[] bytes) {

        return (bytes != null && bytes.length > 0)
                ? new String(bytes, Charset.defaultCharset()).trim() : null;
    }
}

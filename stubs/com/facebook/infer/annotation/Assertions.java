// Stand-in for Infer's Assertions: fails fast on a null that must not be null.
package com.facebook.infer.annotation;

public class Assertions {

    public static <T> T assertNotNull(T object) {
        if (object == null) {
            throw new AssertionError();
        }
        return object;
    }
}

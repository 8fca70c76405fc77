// Stand-in for Fresco's CloseableReference: owns a Closeable and closes it once.
package com.facebook.common.references;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableReference<T extends Closeable> implements Closeable {

    private T mValue;

    private CloseableReference(T value) {
        mValue = value;
    }

    public static <T extends Closeable> CloseableReference<T> of(T value) {
        return value == null ? null : new CloseableReference<>(value);
    }

    public synchronized T get() {
        if (mValue == null) {
            throw new IllegalStateException("reference is closed");
        }
        return mValue;
    }

    public synchronized boolean isValid() {
        return mValue != null;
    }

    @Override
    public void close() {
        T value;
        synchronized (this) {
            value = mValue;
            mValue = null;
        }
        if (value != null) {
            try {
                value.close();
            } catch (IOException ignored) {
            }
        }
    }
}

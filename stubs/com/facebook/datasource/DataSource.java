// Stand-in for Fresco's DataSource: a result produced later, delivered to subscribers on their executor.
package com.facebook.datasource;

import java.util.concurrent.Executor;

public interface DataSource<T> {
    boolean isFinished();

    boolean hasFailed();

    T getResult();

    Throwable getFailureCause();

    boolean close();

    void subscribe(DataSubscriber<T> dataSubscriber, Executor executor);
}

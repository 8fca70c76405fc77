// Stand-in for Fresco's SimpleDataSource: a DataSource whose result or failure is set once by its producer.
package com.facebook.datasource;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SimpleDataSource<T> implements DataSource<T> {

    private final List<Pair<DataSubscriber<T>, Executor>> mSubscribers = new ArrayList<>();
    private boolean mFinished;
    private boolean mClosed;
    private T mResult;
    private Throwable mFailureCause;

    public static <T> SimpleDataSource<T> create() {
        return new SimpleDataSource<>();
    }

    @Override
    public synchronized boolean isFinished() {
        return mFinished;
    }

    @Override
    public synchronized boolean hasFailed() {
        return mFailureCause != null;
    }

    @Override
    public synchronized T getResult() {
        return mResult;
    }

    @Override
    public synchronized Throwable getFailureCause() {
        return mFailureCause;
    }

    @Override
    public synchronized boolean close() {
        if (mClosed) {
            return false;
        }
        mClosed = true;
        mSubscribers.clear();
        return true;
    }

    @Override
    public void subscribe(DataSubscriber<T> dataSubscriber, Executor executor) {
        boolean finished;
        synchronized (this) {
            if (mClosed) {
                return;
            }
            finished = mFinished;
            if (!finished) {
                mSubscribers.add(Pair.create(dataSubscriber, executor));
            }
        }
        if (finished) {
            notify(dataSubscriber, executor);
        }
    }

    public boolean setResult(T value) {
        return finish(value, null);
    }

    public boolean setFailure(Throwable throwable) {
        return finish(null, throwable);
    }

    private boolean finish(T value, Throwable throwable) {
        List<Pair<DataSubscriber<T>, Executor>> subscribers;
        synchronized (this) {
            if (mClosed || mFinished) {
                return false;
            }
            mFinished = true;
            mResult = value;
            mFailureCause = throwable;
            subscribers = new ArrayList<>(mSubscribers);
            mSubscribers.clear();
        }
        for (Pair<DataSubscriber<T>, Executor> pair : subscribers) {
            notify(pair.first, pair.second);
        }
        return true;
    }

    private void notify(final DataSubscriber<T> subscriber, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (hasFailed()) {
                    subscriber.onFailure(SimpleDataSource.this);
                } else {
                    subscriber.onNewResult(SimpleDataSource.this);
                }
            }
        });
    }
}

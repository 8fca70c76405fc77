// Stand-in for Play services' Task: completed once with a result or an exception; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            if (exception == null) {
                postSuccess(listener, result);
            }
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) {
                postFailure(listener, exception);
            }
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    public synchronized void setResult(TResult value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            postSuccess(listener, value);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    public synchronized void setException(Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = e;
        for (OnFailureListener listener : failureListeners) {
            postFailure(listener, e);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    private void postSuccess(final OnSuccessListener<? super TResult> listener, final TResult value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(value);
            }
        });
    }

    private void postFailure(final OnFailureListener listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}

/*
 * Saves values under keys in the "global" group of the key-value store on the shared DB executor
 * and reports back through optional listeners. putAsync reports the long that saveValue returns.
 * The long and boolean variants save, then read the key back with the given value as the default
 * and report what was read. A null listener is allowed and simply skipped.
 */
package com.tuya.smart.encrypteddb.set;

import com.tuya.smart.encrypteddb.executor.DBExecutor;

import unnamed.KeyValueStore;

public class KeyAssignmentsSetAsyc {

    public interface PutFinishListener {
        void onResult(Long aLong);
    }

    public static void putAsync(final String key, final Object value, final PutFinishListener listener) {
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs inside the executor task, so the listener is called from within that task,
                // not from the caller's code path.
                long result = KeyValueStore.saveValue("global",
                        key,
                        value);
                if (null != listener) {
                    listener.onResult(result);
                }
            }
        });
    }


    public interface BoolFinishListener {
        void onResult(Boolean aBoolean);
    }

    public static void putLongAsync(final String key, final Long value, final LongFinishListener listener) {
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KeyValueStore.saveValue("global", key, value);
                // The given value is also the default, so the reported result matches it whenever
                // nothing else was stored under the key.
                Long result = KeyValueStore.getLong("global",
                        key,
                        value);
                if (null != listener) {
                    listener.onResult(result);
                }
            }
        });
    }


    public interface LongFinishListener {
        void onResult(Long longValue);
    }

    public static void putBoolAsync(final String key, final Boolean value, final BoolFinishListener listener) {
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KeyValueStore.saveValue("global", key, value);
                Boolean result = KeyValueStore.getBoolean("global",
                        key,
                        value);
                if (null != listener) {
                    listener.onResult(result);
                }
            }
        });
    }

    public interface IntFinishListener {
    }

    public interface StringFinishListener {

    }
}

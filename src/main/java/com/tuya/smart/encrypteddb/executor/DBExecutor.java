package com.tuya.smart.encrypteddb.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库读写线程：所有异步的库操作按顺序在同一个线程里执行
 */
public class DBExecutor {

    private static final DBExecutor INSTANCE = new DBExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static DBExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

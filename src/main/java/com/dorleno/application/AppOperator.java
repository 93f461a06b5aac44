package com.dorleno.application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a small shared thread pool.
 */
public final class AppOperator {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private AppOperator() {
    }

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}

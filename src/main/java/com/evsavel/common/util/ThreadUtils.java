/*
 * Runs tasks on one shared cached thread pool, which creates threads as needed and reuses idle
 * ones. The private constructor leaves only the static entry point.
 */
package com.evsavel.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static ExecutorService cachedExecutorService = Executors.newCachedThreadPool(
            Executors.defaultThreadFactory());

    private ThreadUtils() {

    }

    public static void execute(Runnable doRun) {
        cachedExecutorService.execute(doRun);
    }
}

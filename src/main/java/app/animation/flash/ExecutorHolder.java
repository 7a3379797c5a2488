/*
 * Shared cached thread pool created when the class loads; it adds threads on demand and reuses
 * idle ones.
 */
package app.animation.flash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static ExecutorService executor;

    static {
        ExecutorHolder.executor = Executors.newCachedThreadPool();
    }
}

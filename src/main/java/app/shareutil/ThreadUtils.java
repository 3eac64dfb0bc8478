package app.shareutil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared main-thread {@link Handler} and {@link ExecutorService} instances, with helpers
 * to run work on a new thread or on the main thread.
 */

public final class ThreadUtils {
    public static ThreadUtils instance;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService workerPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 2);
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /** For long-running socket work (servers, accept loops, per-connection handlers). */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadUtils getInstance(){
        if(instance == null){
            instance = new ThreadUtils();
        }
        return instance;
    }

    public static void runInThread(Runnable r){
        new Thread(r).start();
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public static void runOnMain(Runnable r) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}

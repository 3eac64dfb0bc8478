/*
 * Singleton that also serves as a main-thread Executor. execute posts the runnable to a Handler on
 * the main looper, so it runs later on that thread even when called from it. Two static cached
 * pools serve background and I/O work, creating threads on demand and reusing idle ones.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: a background pool, an I/O pool, and one main-thread Handler through which
 * {@link #execute} runs work on the main thread (delayed retries are posted and cancelled on the same handler).
 */
public final class AppExecutors implements Executor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService ioExecutor = Executors.newCachedThreadPool();

    public final Handler handler = new Handler(Looper.getMainLooper());

    private AppExecutors() {
    }

    @Override
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * Holder idiom: the instance is built the first time Holder is touched, and class
     * initialization runs that only once.
     */
    public static final class Holder {
        public static final AppExecutors INSTANCE = new AppExecutors();
    }

    public static final class MainHandlerHolder {
        /**
         * The same instance as Holder's, exposed again as a plain Executor.
         */
        public static final AppExecutors INSTANCE = Holder.INSTANCE;
        public static final Executor mainExecutor = INSTANCE;
    }
}

package app.shareutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}

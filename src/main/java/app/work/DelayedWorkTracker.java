package app.work;

import scheduling.RunnableScheduler;

import workbase.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int INITIAL_VALUE;
    public final GreedyScheduler greedyScheduler;
    public final RunnableScheduler alarmHandler;
    public final HashMap runnables;

    static {
        INITIAL_VALUE = 0;
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(GreedyScheduler greedyScheduler, RunnableScheduler alarmHandler) {
        this.greedyScheduler = greedyScheduler;
        this.alarmHandler = alarmHandler;
        this.runnables = new HashMap();
    }
}

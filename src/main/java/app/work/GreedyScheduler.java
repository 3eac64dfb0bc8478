package app.work;

import app.ui.DispatchRunnable;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.work.Configuration;

import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import scheduling.RunnableScheduler;

import taskexec.TaskExecutor;

import workbase.Logger;
import workbase.WorkState;

import workimpl.ExecutionListener;
import workimpl.Scheduler;
import workimpl.WorkManagerImpl;

import workmodel.WorkSpec;

import workutil.ProcessUtils;

public final class GreedyScheduler implements Scheduler, WorkConstraintsCallback, ExecutionListener {
    public Boolean canSchedule;
    public final Context context;
    public final WorkConstraintsTracker constraintsTracker;
    public final DelayedWorkTracker delayedTracker;
    public boolean isRegistered;
    public final Object lock;
    public final WorkManagerImpl workRunner;
    public final HashSet pendingWork;

    static {
        Logger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkManagerImpl workManager) {
        this.pendingWork = new HashSet();
        this.context = context;
        this.workRunner = workManager;
        this.constraintsTracker = new WorkConstraintsTracker(context, taskExecutor, this);
        this.delayedTracker = new DelayedWorkTracker(this, configuration.mRunnableScheduler);
        this.lock = new Object();
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        return false;
    }

    @Override
    public final void schedule(WorkSpec... workSpecs) {
        if (this.canSchedule == null) {
            this.canSchedule = ProcessUtils.isDefaultProcess(this.context, this.workRunner.configuration);
        }
        if (!this.canSchedule.booleanValue()) {
            Logger.get().info();
            return;
        }
        if (!this.isRegistered) {
            this.workRunner.processor.addExecutionListener(this);
            this.isRegistered = true;
        }
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        for (WorkSpec workSpec : workSpecs) {
            long nextRunTime = workSpec.calculateNextRunTime();
            long now = System.currentTimeMillis();
            if (workSpec.state == WorkState.ENQUEUED) {
                if (now < nextRunTime) {
                    DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
                    if (delayedWorkTracker != null) {
                        HashMap map = delayedWorkTracker.runnables;
                        Runnable runnable = (Runnable) map.remove(workSpec.id);
                        RunnableScheduler scheduler = delayedWorkTracker.alarmHandler;
                        if (runnable != null) {
                            ((Handler) scheduler.handler).removeCallbacks(runnable);
                        }
                        DispatchRunnable delayedRunnable = new DispatchRunnable(4, delayedWorkTracker, workSpec);
                        map.put(workSpec.id, delayedRunnable);
                        long postTime = System.currentTimeMillis();
                        ((Handler) scheduler.handler).postDelayed(delayedRunnable, workSpec.calculateNextRunTime() - postTime);
                    }
                } else if (workSpec.hasConstraints()) {
                    if (workSpec.constraints.requiresDeviceIdle) {
                        Logger logger = Logger.get();
                        workSpec.toString();
                        logger.debug();
                    } else if (Build.VERSION.SDK_INT < 24 || workSpec.constraints.contentUriTriggers.triggers.size() <= 0) {
                        hashSet.add(workSpec);
                        hashSet2.add(workSpec.id);
                    } else {
                        Logger logger = Logger.get();
                        workSpec.toString();
                        logger.debug();
                    }
                } else {
                    Logger.get().debug();
                    this.workRunner.startWork(workSpec.id, null);
                }
            }
        }
        synchronized (this.lock) {
            if (!hashSet.isEmpty()) {
                Logger logger = Logger.get();
                TextUtils.join(",", hashSet2);
                logger.debug();
                this.pendingWork.addAll(hashSet);
                this.constraintsTracker.replace(this.pendingWork);
            }
        }
    }

    @Override
    public final void onExecuted(String str, boolean z) {
        synchronized (this.lock) {
            Iterator it = this.pendingWork.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WorkSpec workSpec = (WorkSpec) it.next();
                if (workSpec.id.equals(str)) {
                    Logger.get().debug();
                    this.pendingWork.remove(workSpec);
                    this.constraintsTracker.replace(this.pendingWork);
                    break;
                }
            }
        }
    }

    @Override
    public final void cancel(String str) {
        if (this.canSchedule == null) {
            this.canSchedule = ProcessUtils.isDefaultProcess(this.context, this.workRunner.configuration);
        }
        if (!this.canSchedule.booleanValue()) {
            Logger.get().info();
            return;
        }
        if (!this.isRegistered) {
            this.workRunner.processor.addExecutionListener(this);
            this.isRegistered = true;
        }
        Logger.get().debug();
        DelayedWorkTracker delayedWorkTracker = this.delayedTracker;
        if (delayedWorkTracker != null) {
            Runnable runnable = (Runnable) delayedWorkTracker.runnables.remove(str);
            if (runnable != null) {
                ((Handler) delayedWorkTracker.alarmHandler.handler).removeCallbacks(runnable);
            }
        }
        this.workRunner.stopWork(str);
    }

    @Override
    public final void onAllConstraintsNotMet(ArrayList arrayList) {
        for (String str : (ArrayList<String>) arrayList) {
            Logger.get().debug();
            this.workRunner.stopWork(str);
        }
    }

    @Override
    public final void onAllConstraintsMet(List<String> list) {
        for (String str : (ArrayList<String>) (ArrayList) list) {
            Logger.get().debug();
            this.workRunner.startWork(str, null);
        }
    }
}

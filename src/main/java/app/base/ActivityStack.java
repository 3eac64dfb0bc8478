/*
 * Singleton whose every call goes back to App.instance, so it needs the application object to
 * exist. currentActivity takes the top element, and removeActivity drops one from that same stack.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;

/**
 * The app's stack of live activities: a view of App.activityStack, which the application fills
 * from the activity lifecycle callbacks.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The live activities, oldest first. */
    public Stack<Activity> getActivities() {
        return App.instance.getActivityStack().getValue();
    }

    public Stack<Activity> getActivityStack() {
        return getActivities();
    }

    /** The most recently created live activity, or null. */
    public Activity currentActivity() {
        Stack<Activity> stack = getActivities();
        // An empty stack gives null instead of the NoSuchElementException that lastElement would
        // throw.
        return stack.isEmpty() ? null : stack.lastElement();
    }

    public void removeActivity(Activity activity) {
        getActivities().remove(activity);
    }
}

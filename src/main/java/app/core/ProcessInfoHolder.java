/*
 * Static field holder for a tag assigned at start-up, null until assigned.
 */
package app.core;

/** What the app's start-up learned of its process: the tag it was started with, set in the main process only. */
public final class ProcessInfoHolder {
    public static String packageTag;

    private ProcessInfoHolder() {
    }
}

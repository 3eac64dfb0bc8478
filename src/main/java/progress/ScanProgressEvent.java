/*
 * Two mutable counters, both 0 until they are set.
 */
package progress;

/** EventBus event: progress of the installed-apps scan. */
public class ScanProgressEvent {
    public int progress;
    public int total;

    public ScanProgressEvent() {
    }
}

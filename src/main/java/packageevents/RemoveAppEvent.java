/*
 * Immutable carrier of one name, exposed both as a final field and through its getter.
 */
package packageevents;

/** EventBus event: an app was removed; the Apps tab drops its row. */
public class RemoveAppEvent {
    public final String apkName;

    public RemoveAppEvent(String apkName) {
        this.apkName = apkName;
    }

    public String getApkName() {
        return apkName;
    }
}

/*
 * Immutable carrier of one package name; the public field and its getter return the same value.
 */
package packageevents;

/** EventBus event: an app was installed; the Apps tab adds its row. */
public class AddAppEvent {
    public final String packageName;

    public AddAppEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}

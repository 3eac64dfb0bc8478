/*
 * Immutable carrier of one package name, exposed both as a public final field and through a
 * getter.
 */
package events;

/** EventBus event: a package was added (its name, without the "package:" prefix). */
public class PackageEvent {
    public final String packageName;

    public PackageEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}

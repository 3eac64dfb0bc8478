/*
 * Holds one int constant, 0, for other code to read.
 */
package baseconstants;

/** Base constant read by app.constants.DefaultValues when it is initialized (its default value, 0). */
public final class BaseValues {
    public static final int baseValue = 0;

    private BaseValues() {
    }
}

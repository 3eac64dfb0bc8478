package app.constants;

import baseconstants.BaseValues;

public final class DefaultValues {

    /**
     * Assigned once in the static block below, so it is a blank final rather than a compile-time
     * constant.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading BaseValues makes sure that class is initialized together with this one.
        int baseValue = BaseValues.baseValue;
    }
}

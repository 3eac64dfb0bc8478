// Stand-in for the ad mediation library's ad-unit value class NativeUnit (an id or placement name).
package app.adunit;

public final class NativeUnit {
    public final String value;

    public NativeUnit(String value) {
        this.value = value;
    }
}

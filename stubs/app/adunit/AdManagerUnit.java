// Stand-in for the ad mediation library's ad-unit value class AdManagerUnit (an id or placement name).
package app.adunit;

public final class AdManagerUnit {
    public final String value;

    public AdManagerUnit(String value) {
        this.value = value;
    }
}

// Stand-in for the ad mediation library's ad-unit value class AdPosition (an id or placement name).
package app.adunit;

public final class AdPosition {
    public final String value;

    public AdPosition(String value) {
        this.value = value;
    }
}

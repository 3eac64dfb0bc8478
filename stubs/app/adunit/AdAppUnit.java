// Stand-in for the ad mediation library's ad-unit value class AdAppUnit (an id or placement name).
package app.adunit;

public final class AdAppUnit {
    public final String value;

    public AdAppUnit(String value) {
        this.value = value;
    }
}

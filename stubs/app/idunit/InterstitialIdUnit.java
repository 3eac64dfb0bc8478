// Stand-in for the ad mediation library's id value class InterstitialIdUnit.
package app.idunit;

public final class InterstitialIdUnit {
    public final String value;

    public InterstitialIdUnit(String value) {
        this.value = value;
    }
}

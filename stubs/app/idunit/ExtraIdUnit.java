// Stand-in for the ad mediation library's id value class ExtraIdUnit.
package app.idunit;

public final class ExtraIdUnit {
    public final String value;

    public ExtraIdUnit(String value) {
        this.value = value;
    }
}

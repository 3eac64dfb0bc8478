// Stand-in for the ad mediation library's id value class BannerIdUnit.
package app.idunit;

public final class BannerIdUnit {
    public final String value;

    public BannerIdUnit(String value) {
        this.value = value;
    }
}

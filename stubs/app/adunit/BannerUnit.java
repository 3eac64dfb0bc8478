// Stand-in for the ad mediation library's ad-unit value class BannerUnit (an id or placement name).
package app.adunit;

public final class BannerUnit {
    public final String value;

    public BannerUnit(String value) {
        this.value = value;
    }
}

// Stand-in for the ad mediation library's ad-type names (type field of an ad-source entry).
package adconfig;

public final class AdTypes {
    public static final String BANNER = "banner";
    public static final String NATIVE = "native";
    public static final String INTERSTITIAL = "interstitial";

    private AdTypes() {
    }
}

// Stand-in for the ad mediation library's ad-source entry (network type, placement level, params).
package app.ads;

public final class ItemEntry {
    public final String type;
    public final String level;
    public final Object params;

    public ItemEntry(String type, String level, Object params) {
        this.type = type;
        this.level = level;
        this.params = params;
    }
}

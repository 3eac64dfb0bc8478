package app.ui.nearby;

import strings.StringDecoder;
public final class NearbyPermissions {
    public static final String[] nearbyPermissions;
    public static final String[] scanPermissions;

    static {
        nearbyPermissions = new String[]{StringDecoder.decode("", "")};
        scanPermissions = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    }
}

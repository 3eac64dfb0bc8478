// Stand-in for the ad mediation library's app-open ad-unit list: no ad sources here.
package adunits;

import android.app.Activity;

import java.util.ArrayList;

import app.ads.ItemEntry;

public final class AdUnits {
    private AdUnits() {}

    public static ArrayList<ItemEntry> getAdUnits(Activity activity) {
        return new ArrayList<>();
    }
}

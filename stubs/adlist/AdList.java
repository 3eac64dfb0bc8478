// Stand-in for the ad mediation library's request list: the ad sources to try, and the callback to answer.
package adlist;

import java.util.ArrayList;

import adlistener.AdCallback;
import app.ads.ItemEntry;

public final class AdList extends ArrayList<ItemEntry> {
    public final AdCallback callback;

    public AdList(AdCallback callback) {
        this.callback = callback;
    }
}

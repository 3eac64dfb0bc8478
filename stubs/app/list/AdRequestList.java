// Stand-in for the ad mediation library's banner request list: the ad sources to try, and the listener to answer.
package app.list;

import java.util.ArrayList;

import app.ads.ItemEntry;

public final class AdRequestList extends ArrayList<ItemEntry> {
    /** The listener the banner request answers (an app.callback.AdListener). */
    public final Object listener;

    public AdRequestList(Object listener) {
        this.listener = listener;
    }
}

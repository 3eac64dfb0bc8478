/*
 * Holds mutable recent-screen state: a helper, a sharing flag, a count and a title.
 */
package app.recent;

public final class RecentState {
    public final RecentHelper helper = new RecentHelper();
    public boolean sharing;

    public int count;
    public String title;
}

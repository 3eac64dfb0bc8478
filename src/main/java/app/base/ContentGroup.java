/*
 * Plain mutable holder. GridState turns its header and items into cells, and VisibilityFilter sets
 * expanded.
 */
package app.base;

import java.util.ArrayList;

/** One group of a grouped list: its header row and its item rows; collapsed groups show only the header. */
public class ContentGroup<H, C> {
    public boolean expanded = true;
    public boolean selectable = true;
    public H header;
    public ArrayList<C> items = new ArrayList<>();

    public ContentGroup() {
    }
}

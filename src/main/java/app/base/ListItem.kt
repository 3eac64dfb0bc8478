/*
 * Row model contract: each row reports the integer view type its adapter uses.
 */
package app.base

/** A row of a list; [itemType] picks the row's view type. */
interface ListItem {
    val itemType: Int
}

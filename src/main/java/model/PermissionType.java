/*
 * Holds a single mutable int with no range check; it starts at 0, which is neither of the two
 * listed kinds.
 */
package model;

/** Which prerequisites screen is shown: 1 send, 2 receive. */
public final class PermissionType {
    public int kind;
}

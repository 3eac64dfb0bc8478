/*
 * Holds the screen's extras: kind is set at construction, while source is assigned afterwards and
 * may stay null.
 */
package session;

/** What the transfer-complete screen shows: the extras it was opened with (kind, and the source screen). */
public final class TransferInfo {
    public int kind;
    public String source;

    public TransferInfo(int kind) {
        this.kind = kind;
    }
}

/*
 * Puts the ip into both address slots of a new ParcelableData and fixes the third argument at 0,
 * then returns toJson's output.
 */
package addressing;

import app.download.ParcelableData;

/** Builds the sender's handshake message (the JSON form of ParcelableData) for the given peer type and IP. */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    public static String format(int type, String ip) {
        return new ParcelableData(ParcelableData.getName(), 0, ip, ip, type, ParcelableData.VERSION).toJson();
    }
}

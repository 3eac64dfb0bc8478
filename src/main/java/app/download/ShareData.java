/*
 * Holds the single shared text that BluetoothServerTask sends; null stops that server.
 */
package app.download;

public final class ShareData
{
    public static final ShareData instance;
    public String text;

    static {
        instance = new ShareData();
    }
}

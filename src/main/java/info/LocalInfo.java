/*
 * get builds a fresh snapshot of this device: its name, and the Wi-Fi DHCP IPv4 address formatted
 * as text.
 */
package info;

import app.ads.util.AdUtils;
import app.download.ParcelableData;
import app.wifi.hotspot.WifiHelper;

/** This device as the handshake describes it: its name and its IPv4 address on the Wi-Fi link. */
public final class LocalInfo {
    public String name;
    public String address;

    public static LocalInfo get() {
        LocalInfo info = new LocalInfo();
        info.name = ParcelableData.getName();
        try {
            // If the Wi-Fi info cannot be read, the error is printed and address stays null, while
            // name is still set.
            info.address = AdUtils.ipv4ToString(WifiHelper.getInstance().wifiManager.getDhcpInfo().ipAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}

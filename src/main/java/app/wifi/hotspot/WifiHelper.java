package app.wifi.hotspot;

import android.net.wifi.WifiManager;

import app.ads.util.AdUtils;

import app.core.AppContextHolder;
import strings.StringDecoder;
public final class WifiHelper {
    public static WifiHelper mWifiHelper;
    public WifiManager.WifiLock wifiLock;
    public final WifiManager wifiManager;

    public WifiHelper() {
        this.wifiManager = (WifiManager) AppContextHolder.context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
    }

    public static WifiHelper getInstance() {
        if (mWifiHelper == null) {
            mWifiHelper = new WifiHelper();
        }
        return mWifiHelper;
    }

    public final String getGatewayAddress() {
        String ipv4ToString = AdUtils.ipv4ToString(this.wifiManager.getDhcpInfo().gateway);
        return ipv4ToString.equals(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : ipv4ToString;
    }
}

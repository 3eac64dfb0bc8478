package app.wifi.hotspot;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import app.core.AppContextHolder;
import app.shareutil.NetworkBinder;

import app.shareutil.NetworkMonitor;

import strings.StringDecoder;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ConnectTask implements Runnable {
    public final WifiJoinController owner;
    public final String ssid;
    public final String password;
    public final boolean forceRetry;

    public ConnectTask(WifiJoinController wifiJoinController, String ssid, String password, boolean forceRetry) {
        this.owner = wifiJoinController;
        this.ssid = ssid;
        this.password = password;
        this.forceRetry = forceRetry;
    }

    @Override
    public final void run() {
        WifiJoinController owner = this.owner;
        WifiManager wifiManager = owner.wifiManager;
        String ssid = this.ssid;
        String password = this.password;
        boolean forceRetry = this.forceRetry;
        int securityType;
        StringBuilder stringBuilder;
        NetworkMonitor monitor = NetworkBinder.monitor;

        if (ssid != null) {
            int networkId;
            Method method;
            if (Build.VERSION.SDK_INT >= 29) {
                // Android 10+: join through a network request with a Wi-Fi specifier
                try {
                    NetworkBinder.networkAvailable = false;
                    WifiNetworkSpecifier.Builder networkSpecifier = new WifiNetworkSpecifier.Builder();
                    networkSpecifier.setSsid(ssid);

                    if (!TextUtils.isEmpty(password)) {
                        networkSpecifier.setWpa2Passphrase(password);
                    }
                    NetworkRequest build = new NetworkRequest.Builder().addTransportType(1).removeCapability(12).setNetworkSpecifier(networkSpecifier.build()).build();

                    ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.context.getSystemService(StringDecoder.decode("", ""));
                    NetworkBinder.monitor = new NetworkMonitor(connectivityManager, owner);
                    connectivityManager.requestNetwork(build, NetworkBinder.monitor);
                } catch (Throwable th) {
                    NetworkBinder.networkAvailable = true;
                    th.printStackTrace();
                }
            } else {
                WifiHelper wifiHelper = WifiHelper.getInstance();

                if (!ssid.startsWith(StringDecoder.decode("", "")) && !ssid.startsWith(StringDecoder.decode("", ""))) {
                    securityType = 1;
                } else {
                    securityType = 3;
                }
                WifiConfiguration wifiConfiguration = new WifiConfiguration();

                stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode("", ""));
                stringBuilder.append(ssid);
                stringBuilder.append(StringDecoder.decode("", ""));
                wifiConfiguration.SSID = stringBuilder.toString();

                if (securityType == 1) {
                    List<WifiConfiguration> configuredNetworks = wifiHelper.wifiManager.getConfiguredNetworks();

                    // Give the open network a priority above every configured one
                    int priority;
                    if (configuredNetworks == null) {
                        priority = 0;
                    } else {
                        Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                        priority = 0;
                        while (it.hasNext()) {
                            WifiConfiguration wifiConfiguration2 = it.next();
                            if (!(wifiConfiguration2 == null || priority >= wifiConfiguration2.priority)) {
                                priority = wifiConfiguration2.priority;
                            }
                        }
                        ++priority;
                    }
                    wifiConfiguration.priority = priority;

                    wifiConfiguration.allowedKeyManagement.set(0);
                    wifiConfiguration.hiddenSSID = true;
                }

                if (securityType == 2) {
                    wifiConfiguration.hiddenSSID = true;
                    wifiConfiguration.allowedAuthAlgorithms.set(1);
                    wifiConfiguration.allowedGroupCiphers.set(3);
                    wifiConfiguration.allowedGroupCiphers.set(2);
                    wifiConfiguration.allowedGroupCiphers.set(0);
                    wifiConfiguration.allowedGroupCiphers.set(1);
                    wifiConfiguration.allowedKeyManagement.set(0);

                    stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode("", ""));
                    stringBuilder.append(password);
                    stringBuilder.append(StringDecoder.decode("", ""));
                    wifiConfiguration.wepKeys[0] = stringBuilder.toString();
                    wifiConfiguration.wepTxKeyIndex = 0;
                }
                if (securityType == 3) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode("", ""));
                    stringBuilder.append(password);
                    stringBuilder.append(StringDecoder.decode("", ""));
                    wifiConfiguration.preSharedKey = stringBuilder.toString();
                    wifiConfiguration.hiddenSSID = true;
                    wifiConfiguration.allowedAuthAlgorithms.set(0);
                    wifiConfiguration.allowedGroupCiphers.set(2);
                    wifiConfiguration.allowedGroupCiphers.set(3);
                    wifiConfiguration.allowedKeyManagement.set(1);
                    wifiConfiguration.allowedProtocols.set(0);
                    wifiConfiguration.allowedProtocols.set(1);
                    wifiConfiguration.allowedGroupCiphers.set(3);
                    wifiConfiguration.allowedPairwiseCiphers.set(1);
                    wifiConfiguration.allowedPairwiseCiphers.set(2);
                    wifiConfiguration.status = 2;
                }
                // Hidden configuration fields, set via reflection where available
                try {
                    Field declaredField = wifiConfiguration.getClass().getDeclaredField(StringDecoder.decode("", ""));
                    declaredField.setAccessible(true);
                    declaredField.setInt(wifiConfiguration, 1);
                    declaredField.setAccessible(false);
                } catch (Exception e) {
                }
                try {
                    Field declaredField2 = wifiConfiguration.getClass().getDeclaredField(StringDecoder.decode("", ""));
                    declaredField2.setAccessible(true);
                    declaredField2.setBoolean(wifiConfiguration, true);
                    declaredField2.setAccessible(false);
                } catch (Exception e) {
                }
                networkId = wifiManager.addNetwork(wifiConfiguration);
                wifiManager.disconnect();
                if (forceRetry || Build.VERSION.SDK_INT == 28) {
                    Method[] declaredMethods = wifiManager.getClass().getDeclaredMethods();
                    int length = declaredMethods.length;
                    int i = 0;
                    method = null;
                    while (i < length) {
                        Method candidate = declaredMethods[i];

                        if (StringDecoder.decode("", "").equalsIgnoreCase(candidate.getName())) {
                            Class[] parameterTypes = candidate.getParameterTypes();
                            if (parameterTypes != null && parameterTypes.length > 0) {
                                if (StringDecoder.decode("", "").equalsIgnoreCase(parameterTypes[0].getName())) {
                                    method = candidate;
                                    break;
                                }
                            }
                        }
                        i++;
                    }
                    if (method != null) {
                        try {
                            method.setAccessible(true);
                            method.invoke(wifiManager, new Object[]{Integer.valueOf(networkId), null});
                            return;
                        } catch (Exception e) {
                        }
                    }
                }
                wifiManager.enableNetwork(networkId, true);
                wifiManager.reassociate();
            }
        }
    }
}

// Stand-in for the Facebook Audience Network SDK AdSettings: keeps the test-device ids in memory only.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();

    private AdSettings() {}

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }
}

package app.device;

/** Entry point for this phone's identity as shown to peers (see {@link DeviceInfo}). */
public final class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceName() {
        return DeviceInfo.deviceName;
    }
}

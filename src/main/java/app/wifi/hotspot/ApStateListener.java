package app.wifi.hotspot;

public interface ApStateListener {
    void onClosed();

    void onOpened(String ssid, String password);
}

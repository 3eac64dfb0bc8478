package app.wifi.hotspot;

public interface Hotspot {
    String getPassword();

    String getSsid();

    void start(String ssid);

    void stop();
}

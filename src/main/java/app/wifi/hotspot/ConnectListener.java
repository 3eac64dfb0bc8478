package app.wifi.hotspot;

public interface ConnectListener {
    void onSuccess();
}

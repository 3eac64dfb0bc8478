package app.wifi.hotspot;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

public final class ReceiveState {
    public ReceiveActivity activity;
    public int failCount;
    public String host;
    public Thread thread;
}

package app.receiver;

import app.wifi.hotspot.ShareInfoCodec;
import app.logging.LogWriter;
import strings.StringDecoder;
import model.FormState;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Pair;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class NearbyScanner implements Runnable {
    public ArrayList foundDevices;
    public Handler handler;
    public WifiManager wifiManager;
    public SendSearchActivity sendActivity;
    public ScanTask scanTask;
    public Timer scanTimer;
    public DeviceFoundReceiver deviceReceiver;
    public WifiScanReceiver wifiReceiver;
    public int scanCount;
    public SendSearchController peerListener;
    public boolean wifiTurnedOn;

    public final void startScanning() {
        ScanTask scanTask = this.scanTask;
        if (scanTask != null) {
            scanTask.cancel();
        }
        this.scanTask = new ScanTask(this);
        this.scanTask.scheduledExecutionTime();
        Timer timer = this.scanTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.scanTimer = new Timer(StringDecoder.decode("", ""));
        this.scanTimer.scheduleAtFixedRate(this.scanTask, 0L, 3000L);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this, 15000L);
    }

    public NearbyScanner() {
    }

    @Override
    public final void run() {
        this.handler.removeCallbacksAndMessages(null);
        SendSearchController sendSearchController = this.peerListener;
        if (sendSearchController != null) {
            SendSearchActivity searchActivity = sendSearchController.searchActivity;
            if (searchActivity != null) {
                searchActivity.showContent();
            }
        }
    }

    public final class DeviceFoundReceiver extends BroadcastReceiver {
        public final IntentFilter deviceFilter = new IntentFilter(StringDecoder.decode("", ""));

        public DeviceFoundReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (StringDecoder.decode("", "").equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(StringDecoder.decode("", ""));
                if (parcelableExtra instanceof BluetoothDevice) {
                    BluetoothDevice device = (BluetoothDevice) parcelableExtra;
                    NearbyScanner.this.foundDevices.add(device);
                }
            }
        }
    }

    public final class WifiScanReceiver extends BroadcastReceiver {
        public boolean scanStarted;
        public final IntentFilter wifiFilter = new IntentFilter(StringDecoder.decode("", ""));
        public final WifiManager wifiManager = (WifiManager) NearbyScanner.this.sendActivity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));

        public WifiScanReceiver() {
            this.wifiFilter.addAction(StringDecoder.decode("", ""));
        }

        public final FormState parsePeer(String rawSsid) {
            String clean = rawSsid.replaceAll(StringDecoder.decode("", ""), "");
            if (clean.startsWith(StringDecoder.decode("", ""))) {
                if (NearbyScanner.this.peerListener == null) {
                    return null;
                }
                FormState peer = new FormState(0);
                peer.name = clean;
                peer.ssid = clean;
                return peer;
            }
            Pair pair = ShareInfoCodec.decodeSsidPair(clean);
            if (pair != null && NearbyScanner.this.peerListener != null) {
                FormState peer2 = new FormState(0);
                peer2.name = (String) pair.first;
                peer2.ssid = clean;
                return peer2;
            }
            return null;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (StringDecoder.decode("", "").equals(intent.getAction())) {
                if (StringDecoder.decode("", "").equals(intent.getAction()) && (intent.getBooleanExtra(StringDecoder.decode("", ""), false) || this.scanStarted)) {
                    this.scanStarted = true;
                    try {
                        List<ScanResult> scanResults = this.wifiManager.getScanResults();
                        ArrayList peers = new ArrayList();
                        for (ScanResult result : scanResults) {
                            FormState peer = parsePeer(result.SSID);
                            if (peer != null) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
                                sb.append(peer.name);
                                LogWriter.logDefault(sb.toString());
                                peers.add(peer);
                            }
                        }
                        if (!peers.isEmpty()) {
                            NearbyScanner.this.handler.removeCallbacksAndMessages(null);
                        }
                        SendSearchController listener = NearbyScanner.this.peerListener;
                        if (listener != null) {
                            listener.publishResults(peers);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (StringDecoder.decode("", "").equals(intent.getAction())) {
                int intExtra = intent.getIntExtra(StringDecoder.decode("", ""), -1);
                if (intExtra == 1) {
                    if (NearbyScanner.this.wifiTurnedOn) {
                        NearbyScanner.this.wifiTurnedOn = false;
                        this.wifiManager.setWifiEnabled(true);
                    }
                } else if (intExtra == 3) {
                    NearbyScanner.this.startScanning();
                }
            }
        }
    }
}

package app.receiver;

import app.wifi.hotspot.ConnectListener;
import app.wifi.hotspot.ConnectTask;
import app.wifi.hotspot.ShareInfoCodec;
import app.wifi.hotspot.WifiHelper;
import app.wifi.hotspot.WifiJoinController;
import app.ads.util.AdUtils;
import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PermissionUtil;
import app.logging.LogWriter;
import app.shareutil.ForegroundActivityLauncher;
import app.ui.nearby.ApSearchFragment;

import addressing.AddressFormatter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import strings.StringDecoder;
import executors.AppExecutors;
import model.FormState;
import model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.ApUserBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class SendSearchController extends SearchTask implements ConnectListener {
    public ActionReceiver receiver;
    public final BluetoothAdapter bluetoothAdapter;
    public final NearbyScanner scanner;
    public SessionReceiver sessionListener;
    public WifiJoinController hotspotHelper;
    public final WifiManager wifiManager;
    public FormState pendingPeer;
    public boolean waitingForNetwork;
    public boolean stopped;

    public SendSearchController(SendSearchActivity sendSearchActivity) {
        super();
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.scanHandler = new Handler(Looper.getMainLooper());
        this.activity = sendSearchActivity;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.wifiManager = (WifiManager) sendSearchActivity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        NearbyScanner nearbyScanner = new NearbyScanner();
        nearbyScanner.sendActivity = sendSearchActivity;
        nearbyScanner.foundDevices = new ArrayList();
        nearbyScanner.wifiManager = (WifiManager) sendSearchActivity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        nearbyScanner.handler = new Handler(Looper.getMainLooper());
        this.scanner = nearbyScanner;
        this.scanner.peerListener = this;
    }

    @Override
    public final void cancelPending() {
        super.cancelPending();
        if (this.scanner != null) {
            this.scanner.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onPeerFound(FormState peer) {
        if (peer.type != 1) {
            boolean connected = peer.ssid != null && peer.ssid.startsWith(StringDecoder.decode("", "")) && TextUtils.isEmpty(peer.password);
            if (connected) {
                this.pendingPeer = peer;
                WifiInfo info = this.wifiManager.getConnectionInfo();
                SendSearchActivity hostActivity = this.activity;
                boolean handledElsewhere = false;
                if (info == null
                  || info.getSSID() == null
                  || !info.getSSID().equals(peer.ssid)) {
                    String currentSsid = "";
                    if (info != null) {
                        currentSsid = info.getSSID();
                    }

                    // Connected to some other network: hand the peer over via Bluetooth if its device is known
                    if (!TextUtils.isEmpty(currentSsid)
                      && !currentSsid.equals(StringDecoder.decode("", "") + peer.ssid + StringDecoder.decode("", ""))) {
                        handledElsewhere = true;
                        String peerSsid = peer.ssid;
                        ArrayList devices = this.scanner.foundDevices;
                        BluetoothDevice device = null;
                        if (devices != null && PermissionUtil.PermissionChecker.hasPermissionForActivity(hostActivity)) {
                            Iterator iterator = devices.iterator();

                            while (iterator.hasNext()) {
                                BluetoothDevice candidate = (BluetoothDevice) iterator.next();
                                String deviceName = candidate.getName();
                                if (deviceName != null) {
                                    ShareInfo deviceInfo = ShareInfoCodec.decodeInfo(deviceName);
                                    if (deviceInfo != null && deviceInfo.ssid.equals(peerSsid)) {
                                        device = candidate;
                                        break;
                                    }
                                }
                            }
                        }

                        if (device != null) {
                            NotificationUtils.startServiceSafely(hostActivity, (new Intent(hostActivity, Server.class))
                                    .setAction(StringDecoder.decode("", ""))
                                    .putExtra(StringDecoder.decode("", ""), device));
                            LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).sendBroadcast((new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), peer)));
                        } else {
                            LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).sendBroadcast((new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), peer).putExtra(StringDecoder.decode("", ""), peer.ssid).putExtra(StringDecoder.decode("", ""), -18)));
                        }
                    }
                }

                if (!handledElsewhere) {
                    this.connectWifi(peer);
                    LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).sendBroadcast((new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), peer)));
                }
            } else {
                this.connectWifi(peer);
            }

            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler.postDelayed(this, 60000L);
        }
    }

    @Override
    public final void restartSearch() {
        this.scanner.startScanning();
        this.startBluetoothDiscovery();
    }

    @Override
    public final void onSuccess() {
        if (this.waitingForNetwork) {
            this.requestWifiNetwork();
            this.waitingForNetwork = false;
        }
    }

    @Override
    public final void run() {
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast((new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), -19)));
    }

    public final void connectWifi(FormState peer) {
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast((new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), peer)));
        this.waitingForNetwork = true;
        WifiInfo currentWifiInfo = this.wifiManager.getConnectionInfo();
        if (currentWifiInfo == null || currentWifiInfo.getSSID() == null || (!currentWifiInfo.getSSID().equals(peer.ssid) && !currentWifiInfo.getSSID().equals("\"" + peer.ssid + "\""))) {
            String currentSsid;
            if (currentWifiInfo != null) {
                currentSsid = currentWifiInfo.getSSID();
            } else {
                currentSsid = "";
            }
            if (!peer.ssid.equals(currentSsid)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                LogWriter.logDefault(StringDecoder.decode("", "") + peer.ssid
                        + StringDecoder.decode("", "") + currentSsid);
                if (this.hotspotHelper != null) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    LogWriter.logDefault(StringDecoder.decode("", "") + peer.ssid);
                    WifiJoinController hotspot = this.hotspotHelper;
                    String ssid = peer.ssid;
                    String code = peer.password;
                    hotspot.ssid = ssid;
                    hotspot.password = code;
                    hotspot.connecting = true;
                    AppExecutors.MainHandlerHolder.INSTANCE.execute(new ConnectTask(hotspot, ssid, code, false));
                }
                return;
            }
        }

        this.requestWifiNetwork();
        this.waitingForNetwork = false;
    }

    @SuppressLint({"MissingPermission"})
    public final void stopSearch() {
        if (!this.stopped) {
            this.stopped = true;
            SendSearchActivity hostActivity = this.activity;
            hostActivity.unregisterReceiver(this.receiver);
            this.receiver = null;

            if (this.bluetoothAdapter != null && PermissionUtil.PermissionChecker.hasSearchPermission(hostActivity)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                LogWriter.logDefault(StringDecoder.decode("", ""));
                this.bluetoothAdapter.cancelDiscovery();
            }

            this.timeoutHandler.removeCallbacksAndMessages(null);
            LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).unregisterReceiver(this.sessionListener);
            this.sessionListener = null;

            NearbyScanner scanner = this.scanner;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            Context scannerContext = scanner.sendActivity;
            scannerContext.unregisterReceiver(scanner.deviceReceiver);
            scannerContext.unregisterReceiver(scanner.wifiReceiver);
            if (scanner.scanTask != null) {
                scanner.scanTask.cancel();
                scanner.scanTask = null;
            }

            if (scanner.scanTimer != null) {
                scanner.scanTimer.cancel();
            }

            scanner.handler.removeCallbacksAndMessages(null);

            if (this.hotspotHelper != null) {
                this.hotspotHelper.listeners.remove(this);
                WifiJoinController hotspot = this.hotspotHelper;
                WifiJoinController.WifiStateReceiver stateReceiver = hotspot.receiver;
                if (stateReceiver != null) {
                    Context hotspotContext = hotspot.activity;
                    if (hotspotContext != null) {
                        hotspotContext.unregisterReceiver(stateReceiver);
                        hotspot.receiver = null;
                    }
                }
                this.hotspotHelper = null;
            }
        }
    }

    public final void requestWifiNetwork() {
        ConnectivityManager cm = (ConnectivityManager) this.activity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(1);

        try {
            cm.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {

                @Override
                public final void onAvailable(Network network) {
                    cm.bindProcessToNetwork(network);
                    SendSearchController.this.startServer();
                    cm.unregisterNetworkCallback(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            this.startServer();
        }
    }

    public final void publishResults(ArrayList peers) {
        SendSearchActivity hostActivity = this.searchActivity;
        if (hostActivity != null) {
            if (!peers.isEmpty()) {
                for (SearchTask task : (ArrayList<SearchTask>) hostActivity.handlers) {
                    task.cancelPending();
                }
            }

            final ApSearchFragment searchFragment = hostActivity.searchFragment;
            if (searchFragment != null && !peers.isEmpty()) {
                // The peers become device tiles off the main thread; the grid shows them on the main thread.
                final ArrayList found = peers;
                Disposable observer = Observable.fromCallable(new Callable<List<ApUserBean>>() {
                    @Override
                    public List<ApUserBean> call() {
                        ArrayList<ApUserBean> beans = new ArrayList<>();
                        for (Object item : found) {
                            FormState peer = (FormState) item;
                            ApUserBean bean = new ApUserBean(peer);
                            bean.name = peer.name;
                            beans.add(bean);
                        }
                        return beans;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ApUserBean>>() {
                    @Override
                    public void accept(List<ApUserBean> beans) {
                        searchFragment.adapter.setNewData(beans);
                        searchFragment.searchingView.setVisibility(View.GONE);
                        searchFragment.resultView.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        error.printStackTrace();
                    }
                }, Functions.EMPTY_ACTION);
                searchFragment.subscriptions.add(observer);
            }
        }
    }

    public final void startServer() {
        String gateway = WifiHelper.getInstance().getGatewayAddress();
        String localIp = AdUtils.ipv4ToString(WifiHelper.getInstance().wifiManager.getDhcpInfo().ipAddress);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        LogWriter.logDefault(StringDecoder.decode("", "") + localIp
                + StringDecoder.decode("", "") + gateway);
        ForegroundActivityLauncher starter = new ForegroundActivityLauncher();
        SendSearchActivity hostActivity = this.activity;
        starter.launchService(hostActivity, new Intent(hostActivity, Server.class).setAction(StringDecoder.decode("", ""))
                .putExtra(StringDecoder.decode("", ""), AddressFormatter.format(0, localIp))
                .putExtra(StringDecoder.decode("", ""), gateway));
    }

    @SuppressLint({"MissingPermission"})
    public final void startBluetoothDiscovery() {
        if (this.bluetoothAdapter != null && PermissionUtil.PermissionChecker.hasSearchPermission(this.activity)) {
            try {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                LogWriter.logDefault(StringDecoder.decode("", ""));
                this.bluetoothAdapter.startDiscovery();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

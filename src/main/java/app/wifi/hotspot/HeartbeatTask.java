package app.wifi.hotspot;

import android.os.SystemClock;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;

import strings.StringDecoder;
import executors.AppExecutors;

import app.action.AppAction;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

// Pings the sender every two seconds; after three failed pings the transfer is cancelled.
public final class HeartbeatTask implements Runnable {
    public final ReceiveState state;

    public HeartbeatTask(ReceiveState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            SystemClock.sleep(2000);
            boolean success = false;
            ReceiveState receiveState = this.state;
            String host = receiveState.host;
            if (host != null) {
                byte[] bytes = StringDecoder.decode("", "").getBytes();
                DatagramSocket datagramSocket = null;
                try {
                    datagramSocket = new DatagramSocket();
                    datagramSocket.setSoTimeout(10000);
                    datagramSocket.send(new DatagramPacket(bytes, 0, bytes.length, new InetSocketAddress(host, 45639)));
                    byte[] reply = new byte[2];
                    datagramSocket.receive(new DatagramPacket(reply, reply.length));
                    datagramSocket.close();
                    receiveState.failCount = 0;
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    if (datagramSocket != null) {
                        datagramSocket.close();
                    }
                }
            } else {
                Thread.currentThread().interrupt();
            }

            if (!success) {
                receiveState.failCount++;
                if (receiveState.failCount >= 3) {
                    ExecutorService executor = AppExecutors.executor;
                    AppExecutors.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public final void run() {
                            ReceiveActivity receiveActivity = HeartbeatTask.this.state.activity;
                            if (receiveActivity != null) {
                                ReceiveState receiveState = receiveActivity.networkThread;
                                if (receiveState != null) {
                                    Thread thread = receiveState.thread;
                                    if (thread != null) {
                                        thread.interrupt();
                                        receiveState.thread = null;
                                    }
                                    receiveActivity.networkThread.failCount = 0;
                                }
                                Object current = AppAction.getInstance().value;
                                receiveActivity.onTransferCancelled();
                            }
                        }
                    });
                }
            }
        }
    }
}

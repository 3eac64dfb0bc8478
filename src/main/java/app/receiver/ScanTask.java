package app.receiver;

import java.util.TimerTask;

public final class ScanTask extends TimerTask {
    public final NearbyScanner scanner;

    public ScanTask(NearbyScanner nearbyScannerActivity) {
        this.scanner = nearbyScannerActivity;
    }

    @Override
    public final void run() {
        NearbyScanner nearbyScannerActivity = this.scanner;
        int i = nearbyScannerActivity.scanCount;
        if (i >= 15) {
            cancel();
            nearbyScannerActivity.scanCount = 0;
            return;
        }
        nearbyScannerActivity.wifiManager.startScan();
        nearbyScannerActivity.scanCount++;
    }
}

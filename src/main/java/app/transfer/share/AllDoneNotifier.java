package app.transfer.share;

public final class AllDoneNotifier implements Runnable {
    public AllDoneNotifier(long j, TransferFile transferFile, String str) {
    }

    @Override
    public final void run() {
        for (TransferListener transferListener : TransferEvents.listeners) {
            transferListener.onAllFinished();
        }
    }
}

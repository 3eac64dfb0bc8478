package app.transfer.share;

public interface TransferListener {
    void onAllFinished();

    void onFileAdded(TransferFile transferFile);

    void onFileDeleted(TransferFile transferFile);

    void onFileMessage(TransferFile transferFile, String message);

    void onFileSaved(TransferFile transferFile);

    void onFileStarted(TransferFile transferFile);

    void onFileStatusChanged(TransferFile transferFile);

    void onGroupRemoved(String groupName);
}

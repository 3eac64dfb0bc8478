package app.send.listeners;

import app.transfer.share.TransferFile;

import strings.StringDecoder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;


public final class ItemStatusSubscriber implements ObservableOnSubscribe<Boolean> {
    public final boolean flag;
    public final TransferFile item;

    public ItemStatusSubscriber(TransferFile transferFile, boolean z) {
        this.item = transferFile;
        this.flag = z;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        TransferFile transferFile = this.item;
        if (transferFile != null) {
            // -3 when flagged, -1 otherwise
            transferFile.errorCode = this.flag ? -3 : -1;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String str = transferFile != null ? transferFile.groupName : null;
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}

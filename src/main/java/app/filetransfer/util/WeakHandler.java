package app.filetransfer.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler<T extends WeakHandler.Callback> extends Handler {
    public final WeakReference<T> ref;

    public interface Callback {
    }

    public WeakHandler(T callback) {
        this.ref = new WeakReference<>(callback);
    }

    @Override
    public final void handleMessage(Message message) {
        Callback callback = this.ref.get();
    }
}

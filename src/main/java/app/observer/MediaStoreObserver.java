package app.observer;

import android.database.ContentObserver;

import app.filetransfer.util.WeakHandler;

/** Watches a MediaStore collection and calls {@link #callback} (on the handler's thread) when it changes. */
public class MediaStoreObserver extends ContentObserver {
    public WeakHandler handler;
    public Runnable callback;

    public MediaStoreObserver(WeakHandler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        Runnable target = callback;
        if (target != null) {
            target.run();
        }
    }
}

/*
 * Wraps an already computed success flag together with its handler as a Runnable, so that the
 * result can be posted to another thread, as PhotoSizeCheck does with runOnUiThread.
 */
package app.feedback2;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;

import app.search.callbacks.ViewBase;

public final class FeedbackResultPoster implements Runnable {
    public final ReasonResultHandler callback;
    public final boolean success;

    public FeedbackResultPoster(ReasonResultHandler reasonResultHandler, boolean success) {
        this.callback = reasonResultHandler;
        this.success = success;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewBase viewBase = FeedbackActivity.p;
        // The boolean is boxed because the handler's invoke takes an object argument.
        this.callback.invoke(Boolean.valueOf(this.success));
    }
}

/*
 * Checks whether the selected feedback photos plus one further URI stay under a total byte limit,
 * then delivers the boolean to a handler on the UI thread. The size check runs on whichever thread
 * invokes this function, and only the delivery is moved, through runOnUiThread with a
 * FeedbackResultPoster.
 */
package app.feedback2;

import android.app.Activity;
import android.net.Uri;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;

import app.search.callbacks.ViewBase;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.Unit;

import app.ads.util.AdUtils;

public final class PhotoSizeCheck implements Function0 {
    public final FeedbackActivity activity;
    public final ArrayList photoUris;
    public final Uri uri;
    public final ReasonResultHandler callback;

    public PhotoSizeCheck(FeedbackActivity feedbackActivity, ArrayList arrayList, Uri uri, ReasonResultHandler reasonResultHandler) {
        this.activity = feedbackActivity;
        this.photoUris = arrayList;
        this.uri = uri;
        this.callback = reasonResultHandler;
    }

    @Override // Invokable
    public final Object invoke() {
        ViewBase viewBase = FeedbackActivity.p;
        // Viewed as a plain Activity, both for runOnUiThread and as the context for the size
        // check.
        Activity activity = this.activity;
        // size limit of 20 MiB
        activity.runOnUiThread(new FeedbackResultPoster(this.callback, AdUtils.isTotalSizeBelow(activity, this.photoUris, this.uri, 20971520)));
        // The real answer reaches the caller only through the callback, so the return value
        // carries no result.
        return Unit.INSTANCE;
    }
}

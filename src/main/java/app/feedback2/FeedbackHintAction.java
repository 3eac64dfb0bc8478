/*
 * A no-argument callback for the feedback screen whose behaviour is fixed by the kind it is built
 * with: kind 0 sets the activity's n flag and returns Unit, and any other kind returns the
 * activity's hint TextView.
 */
package app.feedback2;

import android.widget.TextView;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import app.search.callbacks.ViewBase;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FeedbackHintAction implements Function0 {
    /**
     * Only 0 is special-cased; every other value takes the view-lookup branch.
     */
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackHintAction(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override // Invokable
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.n = true;
                return Unit.INSTANCE;
            default:
                ViewBase viewBase = FeedbackActivity.p;
                // The cast gives the caller a typed view; findViewById returns null if no view has
                // this id.
                return (TextView) this.activity.findViewById(R.id.hint);
        }
    }
}

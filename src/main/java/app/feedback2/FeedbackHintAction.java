package app.feedback2;

import android.widget.TextView;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;

import app.search.callbacks.ViewBase;

import functions.Invokable;

import unit.NoOpUnit;

/**
 * Kind 0 sets the activity flag n. Any other kind returns the hint TextView.
 */
public final class FeedbackHintAction implements Invokable {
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
                // Returns NoOpUnit so every branch yields an Object, as Invokable requires.
                return NoOpUnit.INSTANCE;
            default:
                ViewBase viewBase = FeedbackActivity.p;
                return (TextView) this.activity.findViewById(R.id.hint);
        }
    }
}

/*
 * A lazily invoked helper bound to one feedback activity, with its branch chosen at construction,
 * so a single class can back several deferred values and actions on that screen. Each call rereads
 * the activity's current state, so the adapter reflects the activity's current state, flags and
 * photo list at the moment of invocation.
 */
package app.feedback2;

import android.net.Uri;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import androidx.recyclerview.widget.RecyclerView;

import app.search.callbacks.ViewBase;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import app.feedback.PhotoAdapter;

import kotlin.Unit;

public final class FeedbackPhotosAction implements Function0 {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackPhotosAction(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override // Invokable
    public final Object invoke() {
        FeedbackActivity feedbackActivity = this.activity;
        // kind 0 builds the photo adapter, 1 runs an activity action, others look up the photo list view
        switch (this.kind) {
            case 0:
                ViewBase viewBase = FeedbackActivity.p;
                boolean isDarkMode = feedbackActivity.y();
                boolean useGridLayout = feedbackActivity.z();
                ArrayList<Uri> arrayList = feedbackActivity.o;
                // The object from x() is attached to the activity before the adapter is built, so
                // the adapter receives it already attached. x() is called twice, so both calls are
                // assumed to return the same instance.
                feedbackActivity.x().onAttach(feedbackActivity);
                // The photo list handed over is the activity's own o list object, not a new list.
                return new PhotoAdapter(feedbackActivity, isDarkMode, useGridLayout, arrayList, 6, feedbackActivity.x(), new FeedbackActivity.b(feedbackActivity));
            case 1:
                ViewBase viewBase2 = FeedbackActivity.p;
                // Runs the activity's D() for its side effects and returns Unit, because a
                // Function0 must return a value.
                feedbackActivity.D();
                return Unit.INSTANCE;
            default:
                ViewBase viewBase3 = FeedbackActivity.p;
                // A view with this id that is not a RecyclerView would make the cast fail with
                // ClassCastException.
                return (RecyclerView) feedbackActivity.findViewById(R.id.photosField);
        }
    }
}

/*
 * AlertDialog base for the transfer screens: the back key and outside taps cannot cancel it. Every
 * dismiss clears its CompositeDisposable, which stops the work tied to the dialog and leaves the
 * composite reusable for the next show.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import io.reactivex.disposables.CompositeDisposable;

/** A transfer screen's dialog: not cancelable; the work tied to it (disposables) is cleared when it is dismissed. */
public class TransferDialog extends AlertDialog {
    public CompositeDisposable disposables = new CompositeDisposable();

    public TransferDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setOnDismissListener(d -> {
            if (disposables != null) {
                disposables.clear();
            }
        });
    }
}

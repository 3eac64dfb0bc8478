/*
 * Dialog whose only content is an image view showing a copy of the hotspot activity's QR image. A
 * tap on the image or outside it closes the dialog. The image is taken again on every show, so it
 * matches what the activity displays at that moment.
 */
package dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity;
import io.reactivex.disposables.CompositeDisposable;

/** Shows the receive screen's QR code enlarged, so it is easier to scan; a tap closes it. */
public final class QrDialog extends Dialog {
    /**
     * Cleared on every dismiss rather than disposed, so it still accepts subscriptions after the
     * dialog is reopened.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CreateHotspotActivity activity;
    public final ImageView qrView;

    public QrDialog(CreateHotspotActivity activity) {
        super(activity);
        this.activity = activity;
        this.qrView = new ImageView(activity);
        this.qrView.setAdjustViewBounds(true);
        this.qrView.setOnClickListener(v -> dismiss());
        setContentView(this.qrView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        setOnDismissListener(d -> {
            if (disposables != null) {
                disposables.clear();
            }
        });
    }

    @Override
    public void show() {
        Drawable qr = activity != null && activity.mQrCodeImg != null ? activity.mQrCodeImg.getDrawable() : null;
        // With no drawable to copy, the image from an earlier show, or none, stays in place.
        if (qr != null) {
            // A new drawable from the constant state avoids sharing one drawable instance, and its
            // bounds, with the activity's view. A drawable with no constant state is shared as is.
            qrView.setImageDrawable(qr.getConstantState() != null ? qr.getConstantState().newDrawable() : qr);
        }
        super.show();
    }
}

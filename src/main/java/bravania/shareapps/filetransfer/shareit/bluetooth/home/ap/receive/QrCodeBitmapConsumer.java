package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import android.graphics.Bitmap;

// Shows the generated QR code bitmap in the hotspot screen.
public final class QrCodeBitmapConsumer implements io.reactivex.functions.Consumer<Object> {
    public final CreateHotspotActivity activity;

    public QrCodeBitmapConsumer(CreateHotspotActivity createHotspotActivity) {
        this.activity = createHotspotActivity;
    }

    @Override
    public final void accept(Object bitmap) {
        this.activity.mQrCodeImg.setImageBitmap((Bitmap) bitmap);
    }
}

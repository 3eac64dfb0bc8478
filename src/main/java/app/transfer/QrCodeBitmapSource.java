/*
 * Produces the QR code bitmap for the receive screen and can run off the UI thread as a Callable.
 * content() joins the ssid, SEPARATOR and the password, using NO_PASSWORD when there is none.
 * call() hands that text to ZXing's QRCodeWriter and copies the resulting BitMatrix into an
 * ARGB_8888 Bitmap one pixel at a time.
 */
package app.transfer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;

import strings.StringDecoder;

/**
 * Builds the receive screen's QR code: "ssid SEPARATOR password" (the sentinel when there is no password), the text
 * that SendSearchActivity.onActivityResult splits back into exactly two parts after a scan.
 */
public final class QrCodeBitmapSource implements Callable<Bitmap> {
    /** The hidden separator and no-password sentinel the scanner side uses (same wiped constants). */
    public static final String SEPARATOR = StringDecoder.decode("", "");
    public static final String NO_PASSWORD = StringDecoder.decode("", "");
    /**
     * Requested width and height in pixels. ZXing can return a larger matrix when the code needs
     * more modules, so call() takes the real size from the matrix.
     */
    public static final int SIZE = 400;

    public final Activity activity;
    public final String ssid;
    public final String password;

    public QrCodeBitmapSource(Activity activity, String ssid, String password) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
    }

    public String content() {
        // TextUtils.isEmpty treats null and "" alike, so both take NO_PASSWORD. For example, ssid
        // "X" with password null gives "X" + SEPARATOR + NO_PASSWORD, which keeps the password
        // field from ever being blank.
        return ssid + SEPARATOR + (TextUtils.isEmpty(password) ? NO_PASSWORD : password);
    }

    @Override
    public Bitmap call() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 keeps non-ASCII network names intact for the scanner. MARGIN 1 asks for a
        // one-module quiet zone instead of ZXing's wider default border.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content(), BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: module (x, y) goes to index y * width + x, which matches
                // setPixels below with offset 0 and stride width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

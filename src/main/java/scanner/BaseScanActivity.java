/*
 * Base screen that drives a loop of single preview frames. surfaceCreated opens the camera and
 * asks for one frame, onPreviewFrame posts that frame to the main thread, and decodeFrame tries
 * it; only then is the next frame requested. The loop ends once onScanResult returns true, or when
 * the camera is released on pause or surface loss.
 */
package scanner;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

/**
 * A QR-code scanner screen: shows the camera preview in R.id.scan_preview and decodes the frames with zxing; the
 * first QR code read goes to {@link #onScanResult(String)} (subclasses return true when they are done).
 */
public abstract class BaseScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader, limited to QR codes in onCreate, serves every frame; reset clears it after each
     * attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * Becomes true only when onScanResult returns true. After that, frames are ignored and no
     * further frame is requested.
     */
    private boolean done;

    public abstract boolean onScanResult(String content);

    public abstract int getToolbarRes();

    public abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        SurfaceView preview = findViewById(R.id.scan_preview);
        // Without the preview view no surface callback is added, so the camera is never opened.
        if (preview != null) {
            preview.getHolder().addCallback(this);
        }
    }

    /** Decodes one camera frame (NV21 luminance plane); hands a QR code found in it to onScanResult. */
    public boolean decodeFrame(byte[] data, int width, int height) {
        if (done || data == null) {
            return false;
        }
        try {
            // Nothing is cropped: the whole frame, unflipped, is searched.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            if (result != null && result.getText() != null) {
                // True is returned whenever a code was read, even when the subclass returns false
                // and scanning goes on.
                done = onScanResult(result.getText());
                return true;
            }
        } catch (Exception notFound) {
            // no QR code in this frame
        } finally {
            reader.reset();
        }
        return false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The preview size is read here, before posting, because the decode runs later on the main
        // thread.
        Camera.Size size = cam.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        mainHandler.post(() -> {
            decodeFrame(data, width, height);
            // Re-arming only after the decode keeps at most one frame waiting; a released camera
            // or a finished scan ends the loop.
            if (camera != null && !done) {
                camera.setOneShotPreviewCallback(this);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. It is null when there is none, and then nothing
            // starts.
            camera = Camera.open();
            if (camera != null) {
                // Rotates only the on-screen preview by 90 degrees; the frame bytes keep the
                // sensor orientation.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while starting frees the camera again, so it is not left held.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is freed on pause and is opened again only when the surface is created anew.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // Callbacks are cleared and the preview stopped before release; errors in those
                // steps do not prevent the release itself.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }
}

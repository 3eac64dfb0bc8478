/*
 * Holds the paints, path and colour-stop tables used to draw shadows. The constructor sets the
 * base colour to opaque black and prepares a transparent clear paint plus fill paints for corners
 * and edges. setBaseColor derives three colours from the base through L.a_2.e with 68, 20 and 0,
 * and gives the first one to shadowPaint.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowRenderer {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] SPOT_COLORS = new int[4];
    public static final float[] SPOT_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public int midAlpha;
    public int startAlpha;
    public int endAlpha;
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint cornerPaint;
    public final Paint edgePaint;

    public ShadowRenderer() {
        setBaseColor(0xFF000000);
        this.clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; edgePaint is then built as a copy of this paint's settings,
        // so it also uses fill style.
        this.cornerPaint = new Paint(4);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.edgePaint = new Paint(this.cornerPaint);
    }

    public final void setBaseColor(int color) {
        this.startAlpha = L.a_2.e(color, 68);
        this.midAlpha = L.a_2.e(color, 20);
        this.endAlpha = L.a_2.e(color, 0);
        this.shadowPaint.setColor(this.startAlpha);
    }
}

/*
 * Maps animation progress onto a table of evenly spaced keyframe values: it finds the segment that
 * the input falls in and hands the fraction of progress inside that segment to MathUtil.rescale,
 * while inputs at or beyond 0 and 1 clamp to those ends.
 */
package app.animation;

import app.fenmevik.MathUtil;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        // Width of one segment in input space, for example 0.25 for five values; two values are
        // the least that keep this division finite.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // Capping at length minus 2 keeps min+1 in bounds; with five values, input 0.6 gives
        // segment 2 and fraction (0.6-0.5)/0.25 = 0.4.
        int min = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
        float step = this.step;
        return MathUtil.rescale(this.values[min + 1], this.values[min], (input - (min * step)) / step, this.values[min]);
    }
}

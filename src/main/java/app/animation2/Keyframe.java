/*
 * Holds one animation segment: a start and end value, the frames where it begins and ends, and up
 * to three interpolators. The progress getters turn those frames into fractions of the owning
 * composition's frame span. Each result is cached in a float field that uses Float.MIN_VALUE to
 * mean "not computed". With no composition the segment covers the whole 0 to 1 range, and isStatic
 * reports a segment that has no interpolator.
 */
package app.animation2;

import app.anim.Composition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T>
{
    public final float startFrame;
    public final Composition composition;
    public final T startValue;
    public T endValue;
    /**
     * endValue and endFrame are public and mutable, but getEndProgress caches its result on first
     * use, so an endFrame assigned after that call is not reflected in it.
     */
    public Float endFrame;
    public final Interpolator startInterpolator;
    
    public final Interpolator endInterpolator;
    public final Interpolator pathInterpolator;
    public float startProgress;
    public float endProgress;
    public int startIntValue;
    public int endIntValue;
    public PointF startPoint;
    public PointF endPoint;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one; the getters treat
     * it as "not yet computed", so a real progress equal to it would just be recomputed on each
     * call.
     */
    public float startProgressCache;
    
    public float endProgressCache;
    
    /**
     * Full form: all three interpolators may be given, and a null endFrame makes getEndProgress
     * return 1.
     */
    public Keyframe(final Composition composition, final T startValue, final T endValue, final Interpolator startInterpolator, final Interpolator endInterpolator, final Interpolator pathInterpolator, final float startFrame, final Float endFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startIntValue = 784923401;
        this.endIntValue = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.pathInterpolator = pathInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    
    /**
     * Single-interpolator form: endInterpolator and pathInterpolator stay null.
     */
    public Keyframe(final Composition composition, final T startValue, final T endValue, final Interpolator startInterpolator, final float startFrame, final Float endFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startIntValue = 784923401;
        this.endIntValue = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = null;
        this.pathInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    
    /**
     * Values arrive untyped and are cast to T unchecked, so a wrong type only fails where a value
     * is later read as T; endFrame is null, so this segment ends at progress 1.
     */
    public Keyframe(final Composition composition, final Object startValue, final Object endValue, final Interpolator endInterpolator, final Interpolator pathInterpolator, final float startFrame) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startIntValue = 784923401;
        this.endIntValue = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = (T)startValue;
        this.endValue = (T)endValue;
        this.startInterpolator = null;
        this.endInterpolator = endInterpolator;
        this.pathInterpolator = pathInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }
    
    /**
     * Constant keyframe: the same value at both ends, with no composition and no interpolators, so
     * it spans progress 0 to 1 and isStatic returns true.
     */
    public Keyframe(final T t) {
        this.startProgress = -3987645.8f;
        this.endProgress = -3987645.8f;
        this.startIntValue = 784923401;
        this.endIntValue = 784923401;
        this.startProgressCache = Float.MIN_VALUE;
        this.endProgressCache = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = t;
        this.endValue = t;
        this.startInterpolator = null;
        this.endInterpolator = null;
        this.pathInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
    
    /**
     * The end is the start progress plus the segment length over the composition length; a 0 to 60
     * composition with this keyframe running 15 to 30 gives 0.25 + 15 / 60 = 0.5.
     */
    public final float getEndProgress() {
        final Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgressCache == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgressCache = 1.0f;
            }
            else {
                this.endProgressCache = this.getStartProgress() + (this.endFrame - this.startFrame) / (composition.endFrame - composition.startFrame);
            }
        }
        return this.endProgressCache;
    }
    
    /**
     * The start is the offset from the composition's first frame over its length, so startFrame 15
     * in a 0 to 60 composition gives 0.25; equal composition start and end frames divide by zero,
     * giving infinity or NaN.
     */
    public final float getStartProgress() {
        final Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgressCache == Float.MIN_VALUE) {
            this.startProgressCache = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return this.startProgressCache;
    }
    
    /**
     * True only when none of the three interpolators is set.
     */
    public final boolean isStatic() {
        return this.startInterpolator == null && this.endInterpolator == null && this.pathInterpolator == null;
    }
    
    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.startInterpolator + '}';
    }
}

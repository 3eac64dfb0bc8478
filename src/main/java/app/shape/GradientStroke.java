package app.shape;

import animation.StoragePermissions;

import java.util.ArrayList;

import animatable.AnimatableFloatValue;
import animatable.AnimatableGradientValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePointValue;
import content.Content;
import content.GradientStrokeContent;
import layer.Layer;

public final class GradientStroke implements ContentModel {
    public final AnimatableGradientValue startPoint;
    public final AnimatableIntegerValue endPoint;
    public final GradientType color;
    public final boolean hidden;
    public final AnimatablePointValue opacity;
    public final AnimatablePointValue width;
    public final AnimatableFloatValue dashPattern;
    public final ArrayList dashes;
    public final AnimatableFloatValue dashOffset;
    public final String name;
    public final ShapeStroke.LineCapType lineCap;
    public final ShapeStroke.LineJoinType lineJoin;
    public final float miterLimit;

    public GradientStroke(String name, GradientType gradientType,
                          AnimatableGradientValue startPoint, AnimatableIntegerValue endPoint,
                          AnimatablePointValue opacity, AnimatablePointValue width,
                          AnimatableFloatValue dashPatternTarget, ShapeStroke.LineCapType lineCap, ShapeStroke.LineJoinType lineJoin,
                          float miterLimit, ArrayList dashPatternValues, AnimatableFloatValue dashPatternOffset,
                          boolean hidden) {
        this.name = name;
        this.color = gradientType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.opacity = opacity;
        this.width = width;
        this.dashPattern = dashPatternTarget;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashes = dashPatternValues;
        this.dashOffset = dashPatternOffset;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new GradientStrokeContent(drawable, layer, this);
    }
}

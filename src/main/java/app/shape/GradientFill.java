package app.shape;

import animation.StoragePermissions;

import android.graphics.Path;

import animatable.AnimatableGradientValue;
import animatable.AnimatableIntegerValue;
import animatable.AnimatablePointValue;
import content.Content;
import content.GradientFillContent;
import layer.Layer;

public final class GradientFill implements ContentModel {
    public final boolean hidden;
    public final Path.FillType fillType;
    public final AnimatableGradientValue startPoint;
    public final AnimatableIntegerValue endPoint;
    public final AnimatablePointValue opacity;
    public final AnimatablePointValue stops;
    public final GradientType color;
    public final String name;

    public GradientFill(String name, GradientType gradientType, Path.FillType fillType,
                        AnimatableGradientValue startPoint, AnimatableIntegerValue endPoint,
                        AnimatablePointValue opacity, AnimatablePointValue stops,
                        boolean hidden) {
        this.color = gradientType;
        this.fillType = fillType;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.opacity = opacity;
        this.stops = stops;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new GradientFillContent(drawable, layer, this);
    }
}

package app.shape;

import animation.StoragePermissions;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatableValue;
import content.Content;
import content.PolystarContent;
import layer.Layer;

public final class PolystarShape implements ContentModel {
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableFloatValue points;
    public final String name;
    public final AnimatableFloatValue outerRadius;
    public final boolean hidden;
    public final int direction;
    public final AnimatableFloatValue rotation;
    public final AnimatableFloatValue innerRadius;
    public final AnimatableFloatValue outerRoundness;
    public final AnimatableFloatValue innerRoundness;
    public final boolean reversed;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new PolystarContent(drawable, layer, this);
    }

    public PolystarShape(String name, int type, AnimatableFloatValue points, AnimatableValue position, AnimatableFloatValue rotation, AnimatableFloatValue innerRadius, AnimatableFloatValue outerRadius,
                         AnimatableFloatValue innerRoundness, AnimatableFloatValue outerRoundness, boolean hidden, boolean reversed) {
        this.name = name;
        this.direction = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
        this.hidden = hidden;
        this.reversed = reversed;
    }
}

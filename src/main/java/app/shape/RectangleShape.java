package app.shape;

import animation.StoragePermissions;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatablePointValue;
import animatable.AnimatableValue;
import content.Content;
import content.RectangleContent;
import layer.Layer;

public final class RectangleShape implements ContentModel {
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final AnimatableFloatValue cornerRadius;
    public final String name;
    public final boolean hidden;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new RectangleContent(drawable, layer, this);
    }

    public RectangleShape(String name, AnimatableValue position,
                          AnimatablePointValue size, AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}

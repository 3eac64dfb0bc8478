package app.shape;

import animation.StoragePermissions;

import android.graphics.PointF;

import animatable.AnimatablePointValue;
import animatable.AnimatableValue;
import content.CircleContent;
import content.Content;
import layer.Layer;

public final class CircleShape implements ContentModel {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final boolean hidden;
    public final boolean reversed;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new CircleContent(drawable, layer, this);
    }

    public CircleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}

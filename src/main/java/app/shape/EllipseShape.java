package app.shape;

import animation.StoragePermissions;

import animatable.AnimatableFloatValue;
import animatable.AnimatableTransform;
import content.Content;
import content.EllipseContent;
import layer.Layer;

public final class EllipseShape implements ContentModel {
    public final boolean hidden;
    public final AnimatableFloatValue size;
    public final AnimatableTransform cornerRadius;
    public final AnimatableFloatValue position;
    public final String name;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new EllipseContent(drawable, layer, this);
    }

    public EllipseShape(String name, AnimatableFloatValue position,
                        AnimatableFloatValue size, AnimatableTransform cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }
}
